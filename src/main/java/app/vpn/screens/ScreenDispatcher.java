package app.vpn.screens;

import O.R0_2;

import app.alerts.AlertsViewModel;
import app.di.VpnViewModel;
import app.hostnames.HeaderChecks;
import app.sync.SyncViewModel;
import app.network.util.AppUtils;
import components.Checks;
import components.SettingsComponents;

import java.time.format.DateTimeFormatter;

/**
 * Selects one of five screen calls by kind. first and second are cast to the types that branch
 * expects, so a mismatched pair throws ClassCastException when invoked.
 */
public final class ScreenDispatcher implements d6.e_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    /**
     * The first argument is ignored.
     */
    public ScreenDispatcher(int unused, int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object j(Object composerArg, Object changedArg) {
        int kind = this.kind;
        R.p_2 composer = (R.p_2) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                {
                    // Every branch ignores the incoming flags and passes a fixed R.d_2.V value:
                    // 385 here, 1 in the others.
                    int changed = R.d_2.V(385);
                    Z.b_2 content = (Z.b_2) this.second;
                    SettingsComponents.ContentCard((d0.o_2) first, content, composer, changed);
                    return P5.A_2.a;
                }
            case 1:
                {
                    int changed = R.d_2.V(1);
                    AppUtils.DateText((A6.t_2) first, (DateTimeFormatter) this.second, composer, changed);
                    return P5.A_2.a;
                }
            case 2:
                {
                    int changed = R.d_2.V(1);
                    HeaderChecks.AlertsScreen((AlertsViewModel) first, (VpnViewModel) this.second, composer, changed);
                    return P5.A_2.a;
                }
            case 3:
                {
                    int changed = R.d_2.V(1);
                    Checks.SyncScreen((R0_2) first, (SyncViewModel) this.second, composer, changed);
                    return P5.A_2.a;
                }
            default:
                {
                    int changed = R.d_2.V(1);
                    t0.c_2.g((Y3.a_2) first, (androidx.lifecycle.q_2) this.second, composer, changed);
                    return P5.A_2.a;
                }
        }
    }
}
