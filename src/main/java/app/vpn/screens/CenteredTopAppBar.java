/*
 * Supplies the action-row content of a centre-aligned top app bar. On each call it reads the VPN
 * connection state from a shared MutableState and calls AppUtils.ConnectionStatusIcon unless that
 * state is NotActivated. When full is false, it also reads two more ConnectionState holders and
 * passes them, with onBack, to AppUtils.NetworkInfoButton. The states are read through getValue on
 * every call, so each run uses their current values.
 */
package app.vpn.screens;

import androidx.compose.runtime.State;

import app.ztc.model.ConnectionState;
import app.util.AppUtils;

public final class CenteredTopAppBar implements d6.f_2 {
    /**
     * When true, the network info button is left out entirely.
     */
    public final boolean full;
    public final d6.a_2 onBack;
    public final androidx.compose.runtime.MutableState vpnState;
    public final androidx.compose.runtime.MutableState topNetworkInfo;
    public final androidx.compose.runtime.MutableState secondaryNetworkInfo;

    public CenteredTopAppBar(boolean full, d6.a_2 onBack, androidx.compose.runtime.MutableState vpnState, androidx.compose.runtime.MutableState topNetworkInfo, androidx.compose.runtime.MutableState secondaryNetworkInfo) {
        this.full = full;
        this.onBack = onBack;
        this.vpnState = vpnState;
        this.topNetworkInfo = topNetworkInfo;
        this.secondaryNetworkInfo = secondaryNetworkInfo;
    }

    @Override
    public final Object f(Object scopeArg, Object composerArg, Object changedArg) {
        androidx.compose.foundation.layout.RowScope scope = (androidx.compose.foundation.layout.RowScope) scopeArg;
        R.p_2 composer = R.p_2.of(composerArg);
        // The incoming value is a Number, and its int form is widened below before it is used for
        // the skip test and for the child calls.
        int changed = ((Number) changedArg).intValue();
        e6.j_2.f(scope, "$this$CenterAlignedTopAppBar");
        if ((changed & 6) == 0) {
            changed |= composer.f(scope) ? 4 : 2;
        }
        if ((changed & 0x13) == 18 && composer.x()) {
            composer.L();
        } else {
            // The conditional status icon sits between composer.R and composer.p(false). The
            // network button is emitted after that bracket, so it stays outside it.
            composer.R(569091896);
            State vpnState = this.vpnState;
            // vpnState is read again for the icon call. That call gets the value current at the
            // second read.
            ConnectionState state = (ConnectionState) vpnState.getValue();
            ConnectionState notActivated = ConnectionState.NotActivated;
            androidx.compose.ui.Modifier modifier = d0.l_2.a;
            // The status indicator is hidden until the VPN has been activated
            if (state != notActivated) {
                AppUtils.ConnectionStatusIcon(scope, (ConnectionState) vpnState.getValue(),
                        androidx.compose.foundation.layout.b_2.k(modifier, 0.0F, 0.0F, 16, 0.0F, 11), composer,
                        changed & 0xe | 0x180);
            }
            composer.p(false);
            // topNetworkInfo and secondaryNetworkInfo are read only on this path. In full mode
            // they are never read here.
            if (!full) {
                ConnectionState topInfo = (ConnectionState) topNetworkInfo.getValue();
                ConnectionState secondaryInfo = (ConnectionState) secondaryNetworkInfo.getValue();
                // Both children get the same padded modifier, built from d0.l_2.a, and the same
                // masked flag value.
                AppUtils.NetworkInfoButton(scope, topInfo, androidx.compose.foundation.layout.b_2.k(modifier, 0.0F, 0.0F, 16, 0.0F, 11), secondaryInfo, onBack,
                        composer, changed & 0xe | 0x180);
            }
        }
        return P5.A_2.a;
    }
}
