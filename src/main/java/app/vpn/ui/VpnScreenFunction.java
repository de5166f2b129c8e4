/*
 * Captures every argument of Checks.mainScreen so the call can be repeated later through j. j
 * passes the stored values, the composer taken from obj, and R.d_2.V(1).
 */
package app.vpn.ui;

import P5.A_2;

import R.p_2;

import app.di.VpnViewModel;

import app.hostnames.SessionManager;

import app.screens.Checks;

import d6.a_2;
import d6.e_2;

import kotlinx.coroutines.flow.Flow;

import x3.l_2;

public final class VpnScreenFunction implements e_2 {
    public final String hostName;
    public final String profileId;
    public final boolean isEnabled;
    public final l_2 preferences;
    public final SessionManager controller;
    public final Flow scope;
    public final a_2 onConnect;
    public final a_2 onDisconnect;
    public final SwitchState state;
    public final VpnViewModel vpnService;

    /**
     * Field order matches the argument order of the mainScreen call. onConnect and onDisconnect
     * share the a_2 type, so swapping them would still compile.
     */
    public VpnScreenFunction(String hostName, String profileId, boolean isEnabled, l_2 preferences, SessionManager controller, Flow scope, a_2 onConnect, a_2 onDisconnect, SwitchState state, VpnViewModel vpnService, int flags) {
        this.hostName = hostName;
        this.profileId = profileId;
        this.isEnabled = isEnabled;
        this.preferences = preferences;
        this.controller = controller;
        this.scope = scope;
        this.onConnect = onConnect;
        this.onDisconnect = onDisconnect;
        this.state = state;
        this.vpnService = vpnService;
    }

    // Re-runs the main screen composable with this instance's arguments
    @Override
    public final Object j(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // obj2 must be an Integer or the unboxing cast throws ClassCastException. Its value is
        // discarded, and the flags sent on are always R.d_2.V(1).
        Checks.mainScreen(
                this.hostName,
                this.profileId,
                this.isEnabled,
                this.preferences,
                this.controller,
                this.scope,
                this.onConnect,
                this.onDisconnect,
                this.state,
                this.vpnService, p_2.of(obj), R.d_2.V(1));
        return A_2.a;
    }
}
