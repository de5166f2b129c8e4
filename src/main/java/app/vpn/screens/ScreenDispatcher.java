/*
 * Replays one of five composable calls with two captured arguments, chosen by kind. The calls are
 * SettingsComponents.ContentCard, AppUtils.DateText, DiagnosticsScreen, Checks.SyncScreen, and
 * t0.c_2.g with a MutablePermissionState and a Lifecycle.Event. first and second are stored as
 * Object and cast per branch. The code that creates an instance must pair each kind with matching
 * argument types, or the cast throws ClassCastException when j runs.
 */
package app.vpn.screens;

import androidx.compose.material3.SnackbarHostState;

import app.alerts.AlertsViewModel;
import app.di.VpnViewModel;
import app.hostnames.HeaderChecks;
import app.sync.SyncViewModel;
import app.util.AppUtils;
import components.Checks;
import components.SettingsComponents;

import java.time.format.DateTimeFormatter;

public final class ScreenDispatcher implements d6.e_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The leading int is discarded. Only kind chooses the branch.
     */
    public ScreenDispatcher(int unused, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object j(Object composerArg, Object changedArg) {
        int kind = this.kind;
        // The composer is cast once before the switch and shared by all branches. The incoming int
        // only goes through the null-failing getClass call.
        R.p_2 composer = R.p_2.of(composerArg);
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                {
                    // Only the card branch passes a different fixed value to V. The other four all
                    // use V(1).
                    int changed = R.d_2.V(385);
                    androidx.compose.runtime.internal.ComposableLambdaImpl content = (androidx.compose.runtime.internal.ComposableLambdaImpl) this.second;
                    SettingsComponents.ContentCard((androidx.compose.ui.Modifier) first, content, composer, changed);
                    return P5.A_2.a;
                }
            case 1:
                {
                    int changed = R.d_2.V(1);
                    // The date and its formatter are passed unchanged. The formatting itself
                    // happens in DateText.
                    AppUtils.DateText((kotlinx.datetime.LocalDate) first, (DateTimeFormatter) this.second, composer, changed);
                    return P5.A_2.a;
                }
            case 2:
                {
                    int changed = R.d_2.V(1);
                    app.alerts.DiagnosticsScreenKt.DiagnosticsScreen((AlertsViewModel) first, (VpnViewModel) this.second, composer, changed);
                    return P5.A_2.a;
                }
            case 3:
                {
                    int changed = R.d_2.V(1);
                    Checks.SyncScreen((SnackbarHostState) first, (SyncViewModel) this.second, composer, changed);
                    return P5.A_2.a;
                }
            // Every kind above 3, and every negative kind, lands in this branch.
            default:
                {
                    int changed = R.d_2.V(1);
                    t0.c_2.g((com.google.accompanist.permissions.MutablePermissionState) first, (androidx.lifecycle.Lifecycle.Event) this.second, composer, changed);
                    return P5.A_2.a;
                }
        }
    }
}
