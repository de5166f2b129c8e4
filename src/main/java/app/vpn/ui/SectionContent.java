/*
 * Provides three small composable bodies selected by kind. Kind 0 draws a bottom bar from
 * SwitchState only while isExpanded() is true. Kind 1 passes the state's snackbarHostState to
 * x0_2.e. Any other kind shows a title text from an optional string resource id. VpnScreen passes
 * kinds 0 and 1 as two of the slots given to E0_2.a.
 */
package app.vpn.ui;

import C0.o_2;

import androidx.navigation.NavDestination;

import O.D1;
import O.K1_2;
import O.L1_2;
import O.x0_2;

import P5.A_2;

import R.p_2;

import app.hostnames.HeaderChecks;

import app.screens.Checks;

import d6.c_2;
import d6.e_2;

public final class SectionContent implements e_2 {
    public final int kind;
    /**
     * The payload is a SwitchState for kinds 0 and 1 and a nullable Integer otherwise. It is cast
     * only when the body runs, so a wrong type throws ClassCastException then.
     */
    public final Object payload;

    public SectionContent(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                p_2 composer = p_2.of(obj);
                int changed = ((Number) obj2).intValue();
                if (((changed & 3) == 2 && composer.x()) == true) {
                    composer.L();
                } else {
                    SwitchState state = (SwitchState) this.payload;
                    // When isExpanded() is false nothing is emitted here; ItemContent draws the
                    // side rail in that case instead.
                    if (state.isExpanded()) {
                        composer.R(-435638337);
                        boolean changedState = composer.f(state);
                        Object remembered = composer.G();
                        // The navigate reference is cached and rebuilt only when f(state) is true
                        // or G() returns R.l_2.a, the same pattern as in ItemContent and
                        // MainScreenContent.
                        if (changedState || remembered == R.l_2.a) {
                            remembered = new o_2(1, state, SwitchState.class, "navigate", "navigate(Lcom/akamai/android/calviren/navigation/TopLevelDestination;)V", 0, 9);
                            composer.b0(remembered);
                        }
                        composer.p(false);
                        c_2 navigate = (c_2) ((kotlin.reflect.KFunction) remembered);
                        NavDestination destination = state.currentEntry(composer);
                        Checks.bottomBar(state.destinations, navigate, destination, null, composer, 0);
                    }
                }
                return A_2.a;
            case 1:
                p_2 composer2 = p_2.of(obj);
                int changed2 = ((Number) obj2).intValue();
                if (((changed2 & 3) == 2 && composer2.x()) == true) {
                    composer2.L();
                } else {
                    SwitchState state2 = (SwitchState) this.payload;
                    x0_2.e(state2.snackbarHostState, null, null, composer2, 0);
                }
                return A_2.a;
            default:
                p_2 composer3 = p_2.of(obj);
                int changed3 = ((Number) obj2).intValue();
                if (((changed3 & 3) == 2 && composer3.x()) == true) {
                    composer3.L();
                } else {
                    composer3.R(569085410);
                    Integer titleRes = (Integer) this.payload;
                    // A null payload gives a null title, which is shown as the empty string rather
                    // than skipping the text.
                    String title = titleRes != null ? HeaderChecks.stringResource(titleRes.intValue(), composer3) : null;
                    composer3.p(false);
                    // The title uses style g of the typography local, unlike ItemContent's h and
                    // k.
                    D1.b(title == null ? "" : title, null, 0L, 0L, 0L, null, 0L, 0, false, 0, 0, null, O.K1_2.of(composer3.k(L1_2.a)).g, composer3, 0, 0, 65534);
                }
                return A_2.a;
        }
    }
}
