/*
 * Draws a three-page screen body for the given padding values. state.selectedIndex picks
 * diagnostics, details or log content, each offset by paddingValues.d(). pageType supplies the
 * DiagnosticsState used with onBack, onRetry and onRefresh. menu supplies the DetailsState used
 * with onSearch and onClose. topBar and bottomText supply the LogState and TimeZone for the log
 * page.
 */
package app.ui.compose;

import A.Q_2;

import kotlinx.datetime.TimeZone;

import app.ui.state.DetailsState;

import app.ui.state.DiagnosticsState;

import kotlin.Unit;

import R.p_2;

import app.ui.widgets.ScreenHelperB;

import app.ui.details.DetailsScreens;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import e6.Intrinsics;

import app.ui.state.LogState;

import app.ui.state.TabState;

import calviren.support.ZtHelpers;

public final class ScreenScaffold implements Function3 {
    public final TabState state;
    public final DiagnosticsState pageType;
    public final d6.a_2 onBack;
    public final d6.a_2 onRetry;
    public final d6.a_2 onRefresh;
    public final DetailsState menu;
    public final d6.a_2 onSearch;
    public final d6.a_2 onClose;
    public final LogState topBar;
    public final TimeZone bottomText;

    public ScreenScaffold(TabState state, DiagnosticsState pageType, d6.a_2 onBack, d6.a_2 onRetry, d6.a_2 onRefresh, DetailsState menu, d6.a_2 onSearch, d6.a_2 onClose, LogState topBar, TimeZone bottomText) {
        this.state = state;
        this.pageType = pageType;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onRefresh = onRefresh;
        this.menu = menu;
        this.onSearch = onSearch;
        this.onClose = onClose;
        this.topBar = topBar;
        this.bottomText = bottomText;
    }

    @Override
    public final Object invoke(Object paddingArg, Object composerArg, Object changedArg) {
        A.Q_2 paddingValues = A.Q_2.of(paddingArg);
        p_2 composer = p_2.of(composerArg);
        int intValue = ((Number) changedArg).intValue();
        Intrinsics.f(paddingValues, "paddingValues");
        // If the bits valued 2 and 4 in changed are both zero, the code adds 4 when
        // composer.f(paddingValues) is true and 2 otherwise. Drawing is replaced by composer.L()
        // only when that value masked with 0x13 equals 18 and composer.x() is true. Changed 0 with
        // f false gives 2, which is not 18, so the page draws. Changed 16 with f false gives 18,
        // which matches. Changed 20 stays 20 and masks to 16, so the page draws.
        if ((((intValue & 6) == 0 ? intValue | (composer.f(paddingValues) ? 4 : 2) : intValue) & 0x13) == 18 && composer.x()) {
            composer.L();
        } else {
            // 0 draws diagnostics, 1 details and 2 the log. Any other value, such as -1 or 3, only
            // calls composer.R(1020119722) and composer.p(false) and draws nothing.
            int kind = this.state.selectedIndex;
            if (kind != 0) {
                if (kind != 1) {
                    if (kind != 2) {
                        composer.R(1020119722);
                        composer.p(false);
                    } else {
                        composer.R(309993713);
                        // All three pages build their modifier alike, from c_2.c through b_2.k
                        // with paddingValues.d() in the second slot and 0 elsewhere. Only that one
                        // padding value affects their placement.
                        Modifier modifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.c, 0.0F, paddingValues.d(), 0.0F, 0.0F, 13);
                        ScreenHelperB.LogContent(this.topBar, this.bottomText, modifier, composer, 0);
                        composer.p(false);
                    }
                } else {
                    composer.R(309982272);
                    Modifier modifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.c, 0.0F, paddingValues.d(), 0.0F, 0.0F, 13);
                    DetailsScreens.DetailsContent(this.menu, modifier, this.onSearch, this.onClose, composer, 0);
                    composer.p(false);
                }
            } else {
                composer.R(309969235);
                Modifier modifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.c, 0.0F, paddingValues.d(), 0.0F, 0.0F, 13);
                d6.a_2 back = this.onBack;
                ZtHelpers.DiagnosticsContent(this.pageType, modifier, back, this.onRetry, this.onRefresh, composer, 0);
                composer.p(false);
            }
        }
        return Unit.INSTANCE;
    }
}
