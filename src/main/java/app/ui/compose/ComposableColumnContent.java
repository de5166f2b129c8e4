/*
 * Builds a tab screen in three nested composable levels chosen by kind, all sharing one TabState
 * and one d6.c_2 selection callback. Any kind other than 0 and 1 lays out a column with two e1_2.a
 * children, the second wrapping a kind-1 instance. Kind 1 passes state.selectedIndex and a kind-0
 * instance to a2.r_2.c. Kind 0 emits one a2.r_2.b entry per element of state.tabs, each with a
 * remembered ToggleCallback and a TabLabel. Every level calls composer.L() instead of drawing when
 * the changed-bit test matches.
 */
package app.ui.compose;

import A.u_2;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function0;

import app.vpn.screens.TabLabel;

import O.e1_2;

import O.q_2;

import O.s_2;

import kotlin.Unit;

import Q5.m_2;

import androidx.compose.runtime.CompositionLocalMap;

import R.l_2;

import R.p_2;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import e6.Intrinsics;

import app.graphics.F_2;

import app.ui.state.TabState;

import app.activities.ui.ToggleCallback;

import java.util.Iterator;

public final class ComposableColumnContent implements Function2 {
    public final int kind;
    public final TabState state;
    public final d6.c_2 onSelect;

    public ComposableColumnContent(TabState state, d6.c_2 onSelect, int kind) {
        this.kind = kind;
        this.state = state;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                {
                    p_2 composer = p_2.of(composerArg);
                    // composer.L() replaces the body only when the low two bits of changed equal 2
                    // and composer.x() returns true. Changed 6 has low bits 2 and can take that
                    // path; 5 has low bits 1 and always draws.
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        TabState state = this.state;
                        Iterator iterator = state.tabs.iterator();
                        // index counts positions from 0 and is the value compared with
                        // selectedIndex. A selectedIndex of -1, or one at least the list size,
                        // therefore marks no tab as selected.
                        int index = 0;
                        while (iterator.hasNext()) {
                            Object item = iterator.next();
                            int nextIndex = index + 1;
                            // index turns negative only after the int wraps past Integer.MAX_VALUE
                            // elements; that branch calls m_2.q0() and ends in throw null.
                            if (index < 0) {
                                m_2.q0();
                                throw null;
                            }
                            int intValue = ((Number) item).intValue();
                            boolean selected = index == state.selectedIndex;
                            composer.R(967058346);
                            d6.c_2 callback = this.onSelect;
                            // composer.f(callback) and composer.d(index) are joined with a
                            // non-short-circuit |, so both always run. A new
                            // ToggleCallback(callback, index, 1) is stored when either reports a
                            // change or composer.G() returns the l_2.a marker. Otherwise the
                            // stored wrapper is reused, so tab i keeps a wrapper carrying i.
                            boolean changed = composer.f(callback) | composer.d(index);
                            Object remembered = composer.G();
                            if (changed || remembered == l_2.a) {
                                remembered = new ToggleCallback(callback, index, 1);
                                composer.b0(remembered);
                            }
                            d6.a_2 onToggle = (d6.a_2) remembered;
                            composer.p(false);
                            // The label goes through Z.g_2.b as a TabLabel holding the state, the
                            // element's int value and the position, with variant 2.
                            a2.r_2.b(selected, onToggle, null, false, Z.g_2.b(-1641606223, new TabLabel(state, intValue, index, 2), composer), composer, 24576);
                            index = nextIndex;
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    p_2 composer = p_2.of(composerArg);
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        TabState state = this.state;
                        a2.r_2.c(state.selectedIndex, null, Z.g_2.b(2074052232, new ComposableColumnContent(state, this.onSelect, 0), composer), composer, 384);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    p_2 composer = p_2.of(composerArg);
                    if ((((Number) changedArg).intValue() & 3) == 2 && composer.x()) {
                        composer.L();
                    } else {
                        androidx.compose.ui.Modifier a = d0.l_2.a;
                        androidx.compose.ui.layout.MeasurePolicy policy = A.u_2.a(A.l_2.c, d0.b_2.o, composer, 0);
                        int compositeKeyHash = composer.getCompoundKeyHash();
                        CompositionLocalMap local = composer.m();
                        Modifier modifier = d0.a_2.c(composer, a);
                        B0.j_2.a.getClass();
                        Function0 factory = B0.i_2.b;
                        composer.V();
                        if (composer.getInserting()) {
                            composer.l(factory);
                        } else {
                            composer.e0();
                        }
                        R.d_2.R(composer, B0.i_2.e, policy);
                        R.d_2.R(composer, B0.i_2.d, local);
                        kotlin.jvm.functions.Function2 updater = B0.i_2.f;
                        // The compound key hash is written through Z1.v_2.t when inserting or when
                        // composer.G() differs from it. On recomposition an unchanged hash skips
                        // the write.
                        if (composer.getInserting() || !Intrinsics.a(composer.G(), compositeKeyHash)) {
                            Z1.v_2.t(compositeKeyHash, composer, compositeKeyHash, updater);
                        }
                        R.d_2.R(composer, B0.i_2.c, modifier);
                        // The first child gets a modifier built from foundation calls with 1, the
                        // p color of the O.q_2 theme value and F_2.a. Its content is
                        // PlaceholderComposables, which draws nothing.
                        e1_2.a(androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.b(androidx.compose.foundation.layout.c_2.a, 1), O.q_2.of(composer.k(s_2.a)).p, F_2.a), null, 0L, 0L, 0.0F, 0.0F, PlaceholderComposables.lambda1957211042, composer, 12582912, 126);
                        e1_2.a(null, null, 0L, 0L, 0.0F, 9, Z.g_2.b(-2027458485, new ComposableColumnContent(this.state, this.onSelect, 1), composer), composer, 12779520, 95);
                        composer.p(true);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
