/*
 * Reads the current navigation destination from SwitchState and maps its route to a
 * TopLevelDestination to get an optional title resource. It then passes that title, an inset
 * modifier and seven remembered callbacks to HeaderChecks.topBar. Each callback is cached across
 * passes and rebuilt only when its f or h check returns true or G() returns R.l_2.a. The check
 * uses the SwitchState for the dialog and navigate callbacks and the VpnViewModel for the rest.
 * The dialog callback is a SetFlagAction that sets checked to true, the flag VpnScreen reads to
 * decide whether to show its dialogs.
 */
package app.vpn.ui;

import A.L_2;
import A.i0_2;
import A.l0_2;

import androidx.navigation.NavDestination;

import P5.A_2;

import R.p_2;

import app.di.VpnViewModel;

import app.hostnames.HeaderChecks;

import app.navigation.TopLevelDestination;

import androidx.compose.ui.Modifier;

import d6.a_2;
import d6.c_2;
import d6.e_2;

import java.util.WeakHashMap;

public final class MainScreenContent implements e_2 {
    public final SwitchState viewModel;
    public final boolean compact;
    /**
     * Passed straight through to topBar without being wrapped or remembered.
     */
    public final a_2 onBack;
    public final VpnViewModel vpnService;

    public MainScreenContent(SwitchState viewModel, boolean compact, a_2 onBack, VpnViewModel vpnService) {
        this.viewModel = viewModel;
        this.compact = compact;
        this.onBack = onBack;
        this.vpnService = vpnService;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        p_2 composer = p_2.of(obj);
        int changed = ((Number) obj2).intValue();
        // L() replaces the body only when the low two bits of changed equal 2 (for example changed
        // = 2 or 6) and x() is true. changed = 0 or 3 always rebuilds.
        if (((changed & 3) == 2 && composer.x()) == true) {
            composer.L();
        } else {
            SwitchState state = this.viewModel;
            composer.R(378932721);
            NavDestination destination = state.currentEntry(composer);
            // A null destination gives a null route, which leaves topLevelDestination null and
            // skips the switch.
            String route = destination != null ? destination.getRoute() : null;
            // Maps the current route to its top-level destination, if any
            TopLevelDestination topLevelDestination = null;
            if (route != null) {
                switch (route) {
                    case "activity_route":
                        topLevelDestination = TopLevelDestination.ACTIVITY;
                        break;
                    case "settings_route":
                        topLevelDestination = TopLevelDestination.SETTINGS;
                        break;
                    case "info_route":
                        topLevelDestination = TopLevelDestination.INFO;
                        break;
                    case "diagnostic_route":
                        topLevelDestination = TopLevelDestination.DIAGNOSTIC;
                        break;
                    // Any route other than the four listed also yields null, so titleRes below is
                    // null too.
                    default:
                        topLevelDestination = null;
                        break;
                }
            }
            composer.p(false);
            Integer titleRes = topLevelDestination != null ? topLevelDestination.titleRes : null;
            androidx.compose.ui.Modifier modifierCompanion = d0.l_2.a;
            WeakHashMap insetsCache = i0_2.v;
            i0_2 insets = A.c_2.e(composer);
            // The inset element gets field k of the insets with 16, where ItemContent uses the
            // same field with 15 or 48.
            Modifier modifier = l0_2.a(modifierCompanion, new L_2(insets.k, 16));
            composer.R(-435662989);
            boolean changedState = composer.f(state);
            Object remembered = composer.G();
            if (changedState || remembered == R.l_2.a) {
                // Kind 1 sets checked to TRUE. VpnScreen shows its dialogs while that flag is
                // true, and its dismiss action, SetFlagAction kind 0, sets it back to FALSE.
                remembered = new SetFlagAction(state, 1);
                composer.b0(remembered);
            }
            composer.p(false);
            a_2 onShowDialog = (a_2) remembered;
            composer.R(-435659068);
            boolean changedStartVpn = composer.h(this.vpnService);
            Object rememberedStartVpn = composer.G();
            if (changedStartVpn || rememberedStartVpn == R.l_2.a) {
                // C0.n_2 and C0.o_2 are built with a leading count, the receiver, the owner class,
                // the method name and its JVM signature. The count is 0 for the no-argument
                // methods such as startVpn()V and 1 for the one-argument navigate and
                // permissionGrantedResult.
                rememberedStartVpn = new C0.n_2(0, this.vpnService, VpnViewModel.class, "startVpn", "startVpn()V", 0, 3);
                composer.b0(rememberedStartVpn);
            }
            composer.p(false);
            a_2 startVpn = (a_2) ((kotlin.reflect.KFunction) rememberedStartVpn);
            composer.R(-435657202);
            boolean changedResolve = composer.h(this.vpnService);
            Object rememberedResolve = composer.G();
            if (changedResolve || rememberedResolve == R.l_2.a) {
                rememberedResolve = new C0.n_2(0, this.vpnService, VpnViewModel.class, "tryToResolveIssues", "tryToResolveIssues()V", 0, 4);
                composer.b0(rememberedResolve);
            }
            composer.p(false);
            a_2 resolveIssues = (a_2) ((kotlin.reflect.KFunction) rememberedResolve);
            composer.R(-435654625);
            boolean changedNavigate = composer.f(this.viewModel);
            Object rememberedNavigate = composer.G();
            if (changedNavigate || rememberedNavigate == R.l_2.a) {
                // Keyed on f(this.viewModel), the same object as state, so this reference and
                // onShowDialog are checked against one source.
                rememberedNavigate = new C0.o_2(1, this.viewModel, SwitchState.class, "navigate", "navigate(Lcom/akamai/android/calviren/navigation/TopLevelDestination;)V", 0, 7);
                composer.b0(rememberedNavigate);
            }
            composer.p(false);
            c_2 navigate = (c_2) ((kotlin.reflect.KFunction) rememberedNavigate);
            composer.R(-435652654);
            boolean changedProtection = composer.h(this.vpnService);
            Object rememberedProtection = composer.G();
            if (changedProtection || rememberedProtection == R.l_2.a) {
                rememberedProtection = new C0.n_2(0, this.vpnService, VpnViewModel.class, "enableThreadProtection", "enableThreadProtection()V", 0, 5);
                composer.b0(rememberedProtection);
            }
            composer.p(false);
            a_2 enableProtection = (a_2) ((kotlin.reflect.KFunction) rememberedProtection);
            composer.R(-435650265);
            boolean changedProxy = composer.h(this.vpnService);
            Object rememberedProxy = composer.G();
            if (changedProxy || rememberedProxy == R.l_2.a) {
                rememberedProxy = new C0.n_2(0, this.vpnService, VpnViewModel.class, "enableProxy", "enableProxy()V", 0, 6);
                composer.b0(rememberedProxy);
            }
            composer.p(false);
            a_2 enableProxy = (a_2) ((kotlin.reflect.KFunction) rememberedProxy);
            composer.R(-435648045);
            boolean changedPermission = composer.h(this.vpnService);
            Object rememberedPermission = composer.G();
            if (changedPermission || rememberedPermission == R.l_2.a) {
                rememberedPermission = new C0.o_2(1, this.vpnService, VpnViewModel.class, "permissionGrantedResult", "permissionGrantedResult(Lcom/akamai/android/calviren/core/model/Permission;)V", 0, 8);
                composer.b0(rememberedPermission);
            }
            composer.p(false);
            // topBar takes twelve positional values before the composer. Several of the a_2
            // callbacks share a type, so swapping two of them would still compile but wire the
            // wrong action.
            HeaderChecks.topBar(
                    state,
                    titleRes,
                    this.compact,
                    modifier,
                    onShowDialog,
                    this.onBack,
                    startVpn,
                    resolveIssues,
                    navigate,
                    enableProtection,
                    enableProxy,
                    (c_2) ((kotlin.reflect.KFunction) rememberedPermission),
                    composer, 0);
        }
        return A_2.a;
    }
}
