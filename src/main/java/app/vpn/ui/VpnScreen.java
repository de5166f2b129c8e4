/*
 * Lays out the VPN screen. While SwitchState.checked is true it first shows VpnDialogs with a
 * dismiss action that clears the flag. It then calls E0_2.a with the top bar content
 * (MainScreenContent), the bottom bar and snackbar contents (SectionContent kinds 0 and 1), two
 * colours from the colour scheme, and the body (ItemContent kind 0). Each content argument is
 * wrapped by Z.g_2.b under its own fixed integer.
 */
package app.vpn.ui;

import A.C_2;

import O.E0_2;
import O.q_2;
import O.s_2;

import P5.A_2;

import androidx.compose.runtime.CompositionLocal;
import R.p_2;

import app.di.VpnViewModel;

import app.dialogs.VpnDialogs;

import d6.a_2;
import d6.e_2;

public final class VpnScreen implements e_2 {
    public final SwitchState viewModel;
    public final a_2 onStart;
    public final boolean compact;
    public final a_2 onStop;
    public final VpnViewModel vpnService;

    public VpnScreen(SwitchState viewModel, a_2 onStart, boolean compact, a_2 onStop, VpnViewModel vpnService) {
        this.viewModel = viewModel;
        this.onStart = onStart;
        this.compact = compact;
        this.onStop = onStop;
        this.vpnService = vpnService;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        p_2 composer = p_2.of(obj);
        int changed = ((Number) obj2).intValue();
        if (((changed & 3) == 2 && composer.x()) == true) {
            composer.L();
        } else {
            // This outer R group wraps only the optional dialog and is closed by the p(false)
            // after it, whether or not the dialog branch ran.
            composer.R(-1743964094);
            SwitchState state = this.viewModel;
            if (((Boolean) state.checked.getValue()).booleanValue()) {
                composer.R(-1743958731);
                boolean changedState = composer.f(state);
                Object remembered = composer.G();
                if (changedState || remembered == R.l_2.a) {
                    // Kind 0 sets checked to false; with the flag false, the dialog branch is
                    // skipped on later passes.
                    remembered = new SetFlagAction(state, 0);
                    composer.b0(remembered);
                }
                composer.p(false);
                a_2 onDismiss = (a_2) remembered;
                // onStart goes to the dialogs, while onStop is handed to MainScreenContent as its
                // onBack.
                VpnDialogs.show(
                        state.hostName,
                        state.profileId,
                        onDismiss,
                        this.onStart,
                        composer,
                        0);
            }
            composer.p(false);
            CompositionLocal colorScheme = s_2.a;
            // Both colours come from the same colour scheme local, fields n and o.
            long containerColor = O.q_2.of(composer.k(colorScheme)).n;
            long contentColor = O.q_2.of(composer.k(colorScheme)).o;
            C_2 insets = new C_2();
            E0_2.a(null, Z.g_2.b(-873103836, new MainScreenContent(state, this.compact, this.onStop, this.vpnService), composer),
                    Z.g_2.b(-623002557, new SectionContent(0, state), composer),
                    Z.g_2.b(-372901278, new SectionContent(1, state), composer), null, 0, containerColor, contentColor, insets,
                    Z.g_2.b(1194310841, new ItemContent(0, state), composer), composer, 805309872, 49);
        }
        return A_2.a;
    }
}
