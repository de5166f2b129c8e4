/*
 * Supplies two composable bodies behind one three-argument f, chosen by kind. Both follow the same
 * sequence: unpack the composer and change flags, and call L() instead of the body when the flag
 * test and x() allow. Otherwise they build a measure policy, read the compound key hash and local
 * map, call V(), and then either l(factory) or e0() depending on getInserting(). They then write
 * the policy, locals, key hash and modifier through R.d_2.R, emit the children, and finish with
 * p(true). VpnScreen wraps a kind 0 instance holding its SwitchState and passes it as the last
 * content argument to E0_2.a.
 */
package app.vpn.ui;

import A.L_2;
import A.Q_2;
import A.X_2;
import androidx.compose.ui.layout.MeasurePolicy;
import A.a0_2;
import A.i0_2;
import A.k0_2;
import A.l0_2;
import A.m0_2;

import androidx.compose.ui.text.TextStyle;

import androidx.navigation.NavDestination;

import O.D1;
import O.K1_2;
import O.L1_2;
import O.q_2;
import O.s_2;

import P5.A_2;

import androidx.compose.runtime.CompositionLocal;
import R.p_2;

import Z1.v_2;


import app.graph.AppNavGraph;

import app.hostnames.HeaderChecks;

import app.sync.SyncState;

import app.screens.Checks;

import androidx.compose.ui.Modifier;

import d6.f_2;

import e6.j_2;

import java.util.WeakHashMap;

/**
 * Kind 0 is the padded body, with the side rail and nav host. Any other kind is a label and value
 * row, and its payload must be a SyncState (its last-sync time is the value).
 */
public final class ItemContent implements f_2 {
    /**
     * Any value other than 0 selects the label and value row.
     */
    public final int kind;
    /**
     * For kind 0 this is cast to SwitchState only when the body runs, so a wrong type throws
     * ClassCastException at that point, not at construction.
     */
    public final Object payload;

    public ItemContent(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        kotlin.Unit result = A_2.a;
        Object payload = this.payload;
        androidx.compose.ui.Modifier modifierCompanion = d0.l_2.a;
        switch (this.kind) {
            case 0:
                A.Q_2 padding = A.Q_2.of(obj);
                p_2 composer = p_2.of(obj2);
                int changed = ((Number) obj3).intValue();
                j_2.f(padding, "padding");
                // Worked flag test with changed = 16: bits 6 are clear, so 4 or 2 is ORed in
                // depending on f(padding). If f returns false the value is 18, 18 & 0x13 is 18,
                // and L() runs when x() is true. If f returns true the value is 20, 20 & 0x13 is
                // 16, and the body is rebuilt. With changed = 0 the result is 2 or 4, never 18, so
                // the body runs.
                if ((((6 & changed) == 0 ? changed | (composer.f(padding) ? 4 : 2) : changed) & 0x13) == 18 && composer.x()) {
                    composer.L();
                } else {
                    // The same padding value feeds b_2.f here, the k0_2 element on the column just
                    // below, and a second k0_2 element on the nav host modifier further down.
                    Modifier paddedModifier = androidx.compose.foundation.layout.b_2.f(androidx.compose.foundation.layout.c_2.c, padding);
                    Object alignmentLine = l0_2.a;
                    Modifier consumedModifier = d0.a_2.a(paddedModifier, new k0_2(0, padding));
                    WeakHashMap insetsCache = i0_2.v;
                    i0_2 insets = A.c_2.e(composer);
                    SwitchState state = (SwitchState) payload;
                    // The inset element gets 15 when isExpanded() is true and 48 when it is false.
                    // The same flag later decides whether the side rail is drawn.
                    int sides = state.isExpanded() ? 15 : 48;
                    Modifier columnModifier = l0_2.a(consumedModifier, new L_2(insets.k, sides));
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy = A.X_2.a(A.l_2.a, d0.b_2.m, composer, 0);
                    int keyHash = composer.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap localMap = composer.m();
                    Modifier materialized = d0.a_2.c(composer, columnModifier);
                    B0.j_2.a.getClass();
                    kotlin.jvm.functions.Function0 factory = B0.i_2.b;
                    composer.V();
                    if (composer.getInserting()) {
                        composer.l(factory);
                    } else {
                        composer.e0();
                    }
                    R.d_2.R(composer, B0.i_2.e, measurePolicy);
                    R.d_2.R(composer, B0.i_2.d, localMap);
                    kotlin.jvm.functions.Function2 setKeyHash = B0.i_2.f;
                    // The key hash goes through v_2.t when the node is being inserted or when the
                    // value read by G() differs from keyHash; otherwise that write is skipped.
                    if (composer.getInserting() || !j_2.a(composer.G(), Integer.valueOf(keyHash))) {
                        v_2.t(keyHash, composer, keyHash, setKeyHash);
                    }
                    R.d_2.R(composer, B0.i_2.c, materialized);
                    // Each R call here is closed by a p(false). The inner one closes right after
                    // the remembered callback, and the outer one after the rail block, so the
                    // outer close runs whether or not the rail branch is taken.
                    composer.R(2038241935);
                    if (!state.isExpanded()) {
                        composer.R(2038247614);
                        boolean changedState = composer.f(state);
                        Object remembered = composer.G();
                        // The navigate reference is rebuilt only when f(state) is true or G()
                        // returns R.l_2.a. Otherwise the stored object is reused, so the same
                        // callback instance reaches sideRail across passes.
                        if (changedState || remembered == R.l_2.a) {
                            remembered = new C0.o_2(1, state, SwitchState.class, "navigate", "navigate(Lcom/akamai/android/calviren/navigation/TopLevelDestination;)V", 0, 10);
                            composer.b0(remembered);
                        }
                        composer.p(false);
                        d6.c_2 navigate = (d6.c_2) ((kotlin.reflect.KFunction) remembered);
                        NavDestination destination = state.currentEntry(composer);
                        Modifier railModifier = d0.a_2.a(modifierCompanion, new m0_2(3));
                        // The rail is drawn only while isExpanded() is false; SectionContent kind
                        // 0 draws the bottom bar under the opposite condition.
                        Checks.sideRail(state.destinations, navigate, destination, railModifier, composer, 0);
                    }
                    composer.p(false);
                    Modifier contentModifier = d0.a_2.a(modifierCompanion, new k0_2(0, padding));
                    // The nav host is always emitted, after the optional rail, using the state's
                    // navController and snackbarHostState.
                    AppNavGraph.navHost(state.navController, contentModifier, state.snackbarHostState, null, composer, 0);
                    composer.p(true);
                }
                return result;
            default:
                androidx.compose.foundation.lazy.LazyItemScope item = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                p_2 composer2 = p_2.of(obj2);
                int changed2 = ((Number) obj3).intValue();
                j_2.f(item, "$this$item");
                // A single mask is used here. With changed2 = 16 the result is 16, and L() runs
                // when x() is true. With changed2 = 17 the result is 17, and the row is rebuilt.
                if ((changed2 & 17) == 16 && composer2.x()) {
                    composer2.L();
                } else {
                    androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical arrangement = A.l_2.f;
                    androidx.compose.ui.Alignment.Vertical alignment = d0.b_2.n;
                    Modifier fillElement = androidx.compose.foundation.layout.c_2.a;
                    float vertical = 14;
                    float horizontal = 20;
                    // The row starts from c_2.a and receives 20 as the horizontal and 14 as the
                    // vertical value, each passed twice.
                    Modifier rowModifier = androidx.compose.foundation.layout.b_2.j(fillElement, horizontal, vertical, horizontal, vertical);
                    androidx.compose.ui.layout.MeasurePolicy measurePolicy2 = A.X_2.a(arrangement, alignment, composer2, 54);
                    int keyHash2 = composer2.getCompoundKeyHash();
                    androidx.compose.runtime.CompositionLocalMap localMap2 = composer2.m();
                    Modifier materialized2 = d0.a_2.c(composer2, rowModifier);
                    B0.j_2.a.getClass();
                    kotlin.jvm.functions.Function0 factory2 = B0.i_2.b;
                    composer2.V();
                    if (composer2.getInserting()) {
                        composer2.l(factory2);
                    } else {
                        composer2.e0();
                    }
                    R.d_2.R(composer2, B0.i_2.e, measurePolicy2);
                    R.d_2.R(composer2, B0.i_2.d, localMap2);
                    kotlin.jvm.functions.Function2 setKeyHash2 = B0.i_2.f;
                    if (composer2.getInserting() || !j_2.a(composer2.G(), Integer.valueOf(keyHash2))) {
                        v_2.t(keyHash2, composer2, keyHash2, setKeyHash2);
                    }
                    R.d_2.R(composer2, B0.i_2.c, materialized2);
                    androidx.compose.foundation.layout.RowScope rowScope = A.a0_2.a;
                    // The label comes from a string resource and uses style h of the typography
                    // local plus colour q of the s_2.a scheme. The value below uses style k and a
                    // V0.g_2(6) argument instead.
                    String label = HeaderChecks.stringResource(2131755272, composer2);
                    Modifier labelModifier = a0_2.a(rowScope, modifierCompanion);
                    CompositionLocal typography = L1_2.a;
                    TextStyle labelStyle = O.K1_2.of(composer2.k(typography)).h;
                    D1.b(label, labelModifier, O.q_2.of(composer2.k(s_2.a)).q, 0L, 0L, null, 0L, 0, false, 0, 0, null, labelStyle, composer2, 0, 0, 65528);
                    // The payload must be a SyncState here, or the cast throws
                    // ClassCastException.
                    String value = ((SyncState) payload).lastSyncAt;
                    // This R call is immediately followed by its p(false), so the pair encloses no
                    // content.
                    composer2.R(-546535187);
                    composer2.p(false);
                    Modifier valueModifier = a0_2.a(rowScope, modifierCompanion);
                    TextStyle valueStyle = O.K1_2.of(composer2.k(typography)).k;
                    D1.b(value, valueModifier, 0L, 0L, 0L, new V0.g_2(6), 0L, 0, false, 0, 0, null, valueStyle, composer2, 0, 0, 65020);
                    // p(true) comes after both texts, matching the V() call that began the row.
                    composer2.p(true);
                }
                return result;
        }
    }
}
