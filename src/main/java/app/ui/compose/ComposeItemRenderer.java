/*
 * Renders one lazy-list item in one of two modes chosen by kind. Kind 0 draws an ActivityRow
 * through Checks.ActivityEntry with padding, a time zone and a date formatter. Any other kind
 * draws Checks.SyncControls for a SyncState with two remembered ScreenAction wrappers. The three
 * Object fields change meaning with kind, so callers must pass matching types or the casts throw
 * ClassCastException. Both modes pass the item scope to Intrinsics.f and apply the same
 * changed-bit test before drawing.
 */
package app.ui.compose;

import kotlinx.datetime.TimeZone;

import kotlin.Unit;

import R.S_2;

import R.l_2;

import R.p_2;

import app.sync.SyncState;

import app.vpn.screens.ScreenAction;

import app.ui.widgets.Checks;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function3;

import e6.Intrinsics;

import model.ActivityRow;

import java.time.format.DateTimeFormatter;

public final class ComposeItemRenderer implements Function3 {
    public final int kind;
    public final Object item;
    public final Object onClick;
    public final Object formatter;

    public ComposeItemRenderer(Object item, Object onClick, Object formatter, int kind) {
        this.kind = kind;
        this.item = item;
        this.onClick = onClick;
        this.formatter = formatter;
    }

    @Override
    public final Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                    p_2 composer = p_2.of(composerArg);
                    // The skip test needs bit 0x10 set, bit 0x01 clear and composer.x() true.
                    // Changed 16 qualifies; 17 and 0 do not, so with those values the row is
                    // drawn.
                    int intValue = ((Number) changedArg).intValue();
                    Intrinsics.f(scope, "$this$item");
                    // Skip when nothing changed since the last composition.
                    if ((intValue & 0x11) == 16 && composer.x()) {
                        composer.L();
                    } else {
                        // In kind 0, item is an ActivityRow, onClick holds the TimeZone, and
                        // formatter is a DateTimeFormatter that goes through Intrinsics.c before
                        // use.
                        ActivityRow row = (ActivityRow) this.item;
                        DateTimeFormatter formatter = (DateTimeFormatter) this.formatter;
                        Intrinsics.c(formatter);
                        float horizontalPadding;
                        // horizontalPadding = 22 is assigned inside the argument list and passed
                        // again two slots later. The second and fourth values are therefore both
                        // 22, with 0 between them and 10 as the last argument.
                        Modifier modifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.foundation.layout.c_2.a, horizontalPadding = 22, 0.0F, horizontalPadding, 0.0F, 10);
                        int count = row.count;
                        Checks.ActivityEntry(row.entry, count, (TimeZone) this.onClick, formatter, modifier, composer, 24576);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    androidx.compose.foundation.lazy.LazyItemScope scope = (androidx.compose.foundation.lazy.LazyItemScope) scopeArg;
                    p_2 composer = p_2.of(composerArg);
                    int intValue = ((Number) changedArg).intValue();
                    // The default branch applies the same scope check and changed-bit test as kind
                    // 0.
                    Intrinsics.f(scope, "$this$item");
                    // Skip when nothing changed since the last composition.
                    if ((intValue & 0x11) == 16 && composer.x()) {
                        composer.L();
                    } else {
                        // In this branch, item is a SyncState and both onClick and formatter are
                        // d6.a_2 callbacks; only state.debugLoggingEnabled reaches SyncControls.
                        SyncState state = (SyncState) this.item;
                        composer.R(1845897540);
                        d6.a_2 onFirst = (d6.a_2) this.onClick;
                        boolean changedFirst = composer.f(onFirst);
                        Object rememberedFirst = composer.G();
                        // empty is read once from l_2.a and compared by identity for both
                        // callbacks.
                        Object empty = l_2.a;
                        // A new ScreenAction(23, onFirst) is built only when changedFirst is true
                        // or the stored value is the empty marker. Otherwise the stored wrapper is
                        // reused, and SyncControls receives the same instance across
                        // recompositions.
                        if (changedFirst || rememberedFirst == empty) {
                            rememberedFirst = new ScreenAction(23, onFirst);
                            composer.b0(rememberedFirst);
                        }
                        d6.a_2 onFirstResolved = (d6.a_2) rememberedFirst;
                        composer.p(false);
                        composer.R(1845899333);
                        d6.a_2 onSecond = (d6.a_2) this.formatter;
                        boolean changedSecond = composer.f(onSecond);
                        Object rememberedSecond = composer.G();
                        // The same rule applies to onSecond, which is wrapped in ScreenAction(24,
                        // ...) instead.
                        if (changedSecond || rememberedSecond == empty) {
                            rememberedSecond = new ScreenAction(24, onSecond);
                            composer.b0(rememberedSecond);
                        }
                        d6.a_2 onSecondResolved = (d6.a_2) rememberedSecond;
                        composer.p(false);
                        Checks.SyncControls(state.debugLoggingEnabled, onFirstResolved, onSecondResolved, composer, 0);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
