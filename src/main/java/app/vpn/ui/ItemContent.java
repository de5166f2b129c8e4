package app.vpn.ui;

import A.L_2;
import A.Q_2;
import A.X_2;
import A.Z_2;
import A.a0_2;
import A.i0_2;
import A.k0_2;
import A.l0_2;
import A.m0_2;

import K0.G_2;

import K1.t_2;

import O.D1;
import O.K1_2;
import O.L1_2;
import O.q_2;
import O.s_2;

import P5.A_2;

import R.Q0_2;
import R.p_2;

import Z1.v_2;

import androidx.compose.foundation.layout.FillElement;

import app.graph.AppNavGraph;

import app.hostnames.HeaderChecks;

import app.info.InfoEntry;

import app.screens.Checks;

import d0.o_2;

import d6.f_2;

import e6.j_2;

import java.util.WeakHashMap;

/**
 * Kind 0 is the padded body, with the side rail and nav host. Any other kind is a label and value
 * row, and its payload must be an InfoEntry.
 */
public final class ItemContent implements f_2 {
    public final int kind;
    public final Object payload;

    public ItemContent(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        A_2 result = A_2.a;
        Object payload = this.payload;
        d0.l_2 modifierCompanion = d0.l_2.a;
        switch (this.kind) {
            case 0:
                Q_2 padding = (Q_2) obj;
                p_2 composer = (p_2) obj2;
                int changed = ((Number) obj3).intValue();
                j_2.f(padding, "padding");
                // When bits 1 and 2 of changed are clear, 4 or 2 is OR-ed in depending on
                // composer.f(padding). The body is skipped only when the bits under 0x13 equal 18
                // and x() holds. For example, changed 16 with f false gives 18, and 18 & 0x13 =
                // 18.
                if ((((6 & changed) == 0 ? changed | (composer.f(padding) ? 4 : 2) : changed) & 0x13) == 18 && composer.x()) {
                    composer.L();
                } else {
                    o_2 paddedModifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.c, padding);
                    A0.i_2 alignmentLine = l0_2.a;
                    // The padding is applied to the column and also handed to k0_2, and the nav
                    // host below gets it again through its own k0_2.
                    o_2 consumedModifier = d0.a_2.a(paddedModifier, new k0_2(0, padding));
                    WeakHashMap insetsCache = i0_2.v;
                    i0_2 insets = A.c_2.e(composer);
                    SwitchState state = (SwitchState) payload;
                    // L_2 gets insets.k together with 15 when expanded and 48 otherwise.
                    int sides = state.isExpanded() ? 15 : 48;
                    o_2 columnModifier = l0_2.a(consumedModifier, new L_2(insets.k, sides));
                    Z_2 measurePolicy = X_2.a(A.l_2.a, d0.b_2.m, composer, 0);
                    int keyHash = composer.P;
                    R.i0_2 localMap = composer.m();
                    o_2 materialized = d0.a_2.c(composer, columnModifier);
                    B0.j_2.a.getClass();
                    B0.n_2 factory = B0.i_2.b;
                    composer.V();
                    // When composer.O is set the node is built from factory, and otherwise e0() is
                    // called. The property updates below run in both cases.
                    if (composer.O) {
                        composer.l(factory);
                    } else {
                        composer.e0();
                    }
                    R.d_2.R(composer, B0.i_2.e, measurePolicy);
                    R.d_2.R(composer, B0.i_2.d, localMap);
                    B0.h setKeyHash = B0.i_2.f;
                    // keyHash is written only when composer.O is set or G() holds a different
                    // value.
                    if (composer.O || !j_2.a(composer.G(), Integer.valueOf(keyHash))) {
                        v_2.t(keyHash, composer, keyHash, setKeyHash);
                    }
                    R.d_2.R(composer, B0.i_2.c, materialized);
                    composer.R(2038241935);
                    // The side rail appears only when the state is not expanded, the opposite of
                    // the bottom bar's condition in SectionContent.
                    if (!state.isExpanded()) {
                        composer.R(2038247614);
                        boolean changedState = composer.f(state);
                        Object remembered = composer.G();
                        if (changedState || remembered == R.l_2.a) {
                            remembered = new C0.o_2(1, state, SwitchState.class, "navigate", "navigate(Lcom/akamai/android/calviren/navigation/TopLevelDestination;)V", 0, 10);
                            composer.b0(remembered);
                        }
                        composer.p(false);
                        d6.c_2 navigate = (d6.c_2) ((e6.h) remembered);
                        t_2 destination = state.currentEntry(composer);
                        o_2 railModifier = d0.a_2.a(modifierCompanion, new m0_2(3));
                        Checks.sideRail(state.destinations, navigate, destination, railModifier, composer, 0);
                    }
                    composer.p(false);
                    o_2 contentModifier = d0.a_2.a(modifierCompanion, new k0_2(0, padding));
                    AppNavGraph.navHost(state.navController, contentModifier, state.snackbarHostState, null, composer, 0);
                    // p(true) pairs with the V() call above, after all R and p(false) pairs inside
                    // have closed.
                    composer.p(true);
                }
                return result;
            default:
                B.c_2 item = (B.c_2) obj;
                p_2 composer2 = (p_2) obj2;
                int changed2 = ((Number) obj3).intValue();
                j_2.f(item, "$this$item");
                // The skip test uses (changed2 & 17) == 16 with composer2.x(). For example,
                // changed2 16 may skip, while 17 always runs the body.
                if ((changed2 & 17) == 16 && composer2.x()) {
                    composer2.L();
                } else {
                    A.f_2 arrangement = A.l_2.f;
                    d0.f_2 alignment = d0.b_2.n;
                    FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
                    float vertical = 14;
                    float horizontal = 20;
                    // The values are passed as 20, 14, 20, 14, so the two horizontal sides and the
                    // two vertical sides get the same amount.
                    o_2 rowModifier = androidx.compose.foundation.layout.b_2.j(fillElement, horizontal, vertical, horizontal, vertical);
                    Z_2 measurePolicy2 = X_2.a(arrangement, alignment, composer2, 54);
                    int keyHash2 = composer2.P;
                    R.i0_2 localMap2 = composer2.m();
                    o_2 materialized2 = d0.a_2.c(composer2, rowModifier);
                    B0.j_2.a.getClass();
                    B0.n_2 factory2 = B0.i_2.b;
                    composer2.V();
                    if (composer2.O) {
                        composer2.l(factory2);
                    } else {
                        composer2.e0();
                    }
                    R.d_2.R(composer2, B0.i_2.e, measurePolicy2);
                    R.d_2.R(composer2, B0.i_2.d, localMap2);
                    B0.h setKeyHash2 = B0.i_2.f;
                    if (composer2.O || !j_2.a(composer2.G(), Integer.valueOf(keyHash2))) {
                        v_2.t(keyHash2, composer2, keyHash2, setKeyHash2);
                    }
                    R.d_2.R(composer2, B0.i_2.c, materialized2);
                    a0_2 rowScope = a0_2.a;
                    String label = HeaderChecks.stringResource(2131755272, composer2);
                    o_2 labelModifier = a0_2.a(rowScope, modifierCompanion);
                    Q0_2 typography = L1_2.a;
                    G_2 labelStyle = ((K1_2) composer2.k(typography)).h;
                    D1.b(label, labelModifier, ((q_2) composer2.k(s_2.a)).q, 0L, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer2, 0, 0, 65528);
                    // The payload must be an InfoEntry here, or the cast throws
                    // ClassCastException.
                    String value = ((InfoEntry) payload).value;
                    composer2.R(-546535187);
                    composer2.p(false);
                    o_2 valueModifier = a0_2.a(rowScope, modifierCompanion);
                    G_2 valueStyle = ((K1_2) composer2.k(typography)).k;
                    D1.b(value, valueModifier, 0L, 0L, 0L, new V0.g_2(6), 0L, 0, false, 0, 0, null, valueStyle, composer2, 0, 0, 65020);
                    composer2.p(true);
                }
                return result;
        }
    }
}
