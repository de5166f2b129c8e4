/*
 * Lazy-list bodies for the two optional feature rows added by SyncLazyColumnContent. Kind 0 draws
 * ComposeUtils.ToggleButtons for threatProtectionEnabled with two kept actions: one from onClick
 * and one from toggleState. Any other kind lays out a row with a text, an A.d_2.a call and a
 * switch checked from remoteAccessEnabled. The switch's change handler is a FeedbackListRenderer
 * kept against state and onClick. Both kinds use the same skip test as the other item bodies.
 */
package app.sync;

import A.X_2;
import androidx.compose.ui.layout.MeasurePolicy;
import A.a0_2;

import androidx.compose.ui.text.TextStyle;

import O.D1;
import O.K1_2;
import O.L1_2;
import androidx.compose.material3.SwitchColors;
import O.x0_2;

import androidx.compose.runtime.CompositionLocal;
import R.S_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.CompositionLocalMap;


import app.deviceinfo.FeedbackListRenderer;
import app.graphics.GraphicsColors;
import app.util3.ComposeUtils;
import app.vpn.screens.ScreenAction;

public final class SyncRowContent implements d6.f_2 {
    public final int kind;
    public final SyncState state;
    public final d6.a_2 onClick;
    public final MutableState toggleState;

    public SyncRowContent(SyncState syncState, d6.a_2 onClick, MutableState toggleState, int kind) {
        this.kind = kind;
        this.state = syncState;
        this.onClick = onClick;
        this.toggleState = toggleState;
    }

    @Override
    public final Object f(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                    R.p_2 composeRuntime = R.p_2.of(obj2);
                    int intValue = ((Number) obj3).intValue();
                    e6.j_2.f(itemScope, "$this$item");
                    // Example: intValue 16 may skip when composeRuntime.x() is true; 0 masks to 0
                    // and 17 masks to 17, so both always emit.
                    if ((intValue & 0x11) == 16 && composeRuntime.x()) {
                        composeRuntime.L();
                    } else {
                        SyncState state = this.state;
                        // Each kept value sits between R(key) and p(false), and each block has its
                        // own key, 1845907976 here and 1845910054 below.
                        composeRuntime.R(1845907976);
                        d6.a_2 producer = this.onClick;
                        boolean changed = composeRuntime.f(producer);
                        Object rememberedValue = composeRuntime.G();
                        Object empty = R.l_2.a;
                        // The enable action is rebuilt when f reports that onClick changed, or
                        // when the stored value is R.l_2.a. A new onClick therefore yields a new
                        // ScreenAction built from 25 and that producer.
                        if (changed || rememberedValue == empty) {
                            rememberedValue = new ScreenAction(25, producer);
                            composeRuntime.b0(rememberedValue);
                        }
                        d6.a_2 onEnable = (d6.a_2) rememberedValue;
                        composeRuntime.p(false);
                        composeRuntime.R(1845910054);
                        Object rememberedValue2 = composeRuntime.G();
                        // This check looks only for R.l_2.a and runs no change check. Once stored,
                        // the action keeps the toggleState captured on that first pass, even if a
                        // later pass supplies another MutableState.
                        if (rememberedValue2 == empty) {
                            rememberedValue2 = new ScreenAction(this.toggleState, 7);
                            composeRuntime.b0(rememberedValue2);
                        }
                        d6.a_2 onDisable = (d6.a_2) rememberedValue2;
                        composeRuntime.p(false);
                        ComposeUtils.ToggleButtons(state.threatProtectionEnabled, onEnable, onDisable, composeRuntime, 384);
                    }
                    return P5.A_2.a;
                }
            default:
                {
                    androidx.compose.foundation.lazy.LazyItemScope itemScope = (androidx.compose.foundation.lazy.LazyItemScope) obj;
                    R.p_2 composeRuntime = R.p_2.of(obj2);
                    int intValue = ((Number) obj3).intValue();
                    e6.j_2.f(itemScope, "$this$item");
                    if ((intValue & 0x11) == 16 && composeRuntime.x()) {
                        composeRuntime.L();
                    } else {
                        androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical arrangement = A.l_2.f;
                        androidx.compose.ui.Alignment.Vertical alignment = d0.b_2.n;
                        androidx.compose.ui.Modifier modifier = d0.l_2.a;
                        androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.c_2.a;
                        float f = 14;
                        float f2 = 20;
                        // The row is built the same way as SyncHeaderContent's: fillElement padded
                        // with 20 and 14, and a measure policy from A.X_2.a with 54.
                        androidx.compose.ui.Modifier padded = androidx.compose.foundation.layout.b_2.j(fillElement, f2, f, f2, f);
                        androidx.compose.ui.layout.MeasurePolicy measurePolicy = A.X_2.a(arrangement, alignment, composeRuntime, 54);
                        int compositeKeyHash = composeRuntime.getCompoundKeyHash();
                        CompositionLocalMap localMap = composeRuntime.m();
                        androidx.compose.ui.Modifier materialized = d0.a_2.c(composeRuntime, padded);
                        B0.j_2.a.getClass();
                        kotlin.jvm.functions.Function0 nodeFactory = B0.i_2.b;
                        // Between V() here and p(true) after the switch, the node is made through
                        // nodeFactory while inserting, otherwise e0() is called. It is configured
                        // before the text, the A.d_2.a call and the switch are emitted.
                        composeRuntime.V();
                        if (composeRuntime.getInserting()) {
                            composeRuntime.l(nodeFactory);
                        } else {
                            composeRuntime.e0();
                        }
                        R.d_2.R(composeRuntime, B0.i_2.e, measurePolicy);
                        R.d_2.R(composeRuntime, B0.i_2.d, localMap);
                        kotlin.jvm.functions.Function2 setKeyHash = B0.i_2.f;
                        // The key hash is rewritten only when inserting or when the value read by
                        // G() differs from compositeKeyHash.
                        if (composeRuntime.getInserting() || !e6.j_2.a(composeRuntime.G(), compositeKeyHash)) {
                            Z1.v_2.t(compositeKeyHash, composeRuntime, compositeKeyHash, setKeyHash);
                        }
                        R.d_2.R(composeRuntime, B0.i_2.c, materialized);
                        androidx.compose.foundation.layout.RowScope rowScope = A.a0_2.a;
                        String stringResource = i2.e_2.U(2131755260, composeRuntime);
                        TextStyle textStyle = O.K1_2.of(composeRuntime.k(L1_2.a)).h;
                        CompositionLocal colorsLocal = O.s_2.a;
                        // The text takes the h style and the q colour and passes null as its
                        // modifier, whereas the header text uses the k style and a row-weighted
                        // modifier.
                        D1.b(stringResource, null, O.q_2.of(composeRuntime.k(colorsLocal)).q, 0L, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composeRuntime, 0, 0, 65530);
                        // A.d_2.a receives a0_2.a(rowScope, modifier) and sits between the text
                        // and the switch.
                        A.d_2.a(composeRuntime, a0_2.a(rowScope, modifier));
                        SyncState state = this.state;
                        // The handler is rebuilt when f reports that state or onClick changed, or
                        // when the stored value is R.l_2.a. The checks are joined with |, so both
                        // run on every pass.
                        composeRuntime.R(-546582998);
                        boolean stateChanged = composeRuntime.f(state);
                        d6.a_2 producer = this.onClick;
                        boolean changed = stateChanged | composeRuntime.f(producer);
                        Object rememberedValue = composeRuntime.G();
                        if (changed || rememberedValue == R.l_2.a) {
                            // The handler gets state, onClick, toggleState and kind 1. toggleState
                            // is not a change key here, so a new MutableState alone does not
                            // rebuild the handler.
                            rememberedValue = new FeedbackListRenderer(state, producer, this.toggleState, 1);
                            composeRuntime.b0(rememberedValue);
                        }
                        d6.c_2 onCheckedChange = (d6.c_2) rememberedValue;
                        composeRuntime.p(false);
                        // Colours are built by x0_2.g from the p colour,
                        // GraphicsColors.checkedTrackColor, the p colour again, the o colour and
                        // k0.q_2.h_2.
                        androidx.compose.material3.SwitchColors switchColors = x0_2.g(O.q_2.of(composeRuntime.k(colorsLocal)).p, GraphicsColors.checkedTrackColor, O.q_2.of(composeRuntime.k(colorsLocal)).p, O.q_2.of(composeRuntime.k(colorsLocal)).o, k0.q_2.h_2, composeRuntime);
                        // The checked value is read from state.remoteAccessEnabled on each pass,
                        // not from toggleState, so the switch follows the SyncState passed in.
                        androidx.compose.material3.a_2.a(state.remoteAccessEnabled, onCheckedChange, null, false, switchColors, composeRuntime, 0);
                        composeRuntime.p(true);
                    }
                    return P5.A_2.a;
                }
        }
    }
}
