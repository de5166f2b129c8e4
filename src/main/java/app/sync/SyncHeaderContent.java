/*
 * Header row of the sync body: a row on fillElement padded with 20 and 14, holding a resource text
 * and a ComposeUtils.ToggleButton. The button's click action is a ScreenAction kept across passes
 * and rebuilt only when one of its inputs reports a change. The button is marked available only
 * when remote access is enabled and the state is not offline. The row node is created or reused
 * first; its measure policy, locals, key hash and modifier are set before the children.
 */
package app.sync;

import A.X_2;
import androidx.compose.ui.layout.MeasurePolicy;
import A.a0_2;

import O.D1;
import O.K1_2;
import O.L1_2;
import androidx.compose.material3.SnackbarHostState;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.CompositionLocalMap;

import android.content.Context;


import app.util3.ComposeUtils;
import app.vpn.screens.ScreenAction;

public final class SyncHeaderContent implements d6.e_2 {
    public final SyncState state;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SnackbarHostState navigator;
    public final Context context;
    public final d6.a_2 onAction;
    public final boolean isEnabled;

    public SyncHeaderContent(SyncState syncState, kotlinx.coroutines.CoroutineScope scope, SnackbarHostState navigator, Context context, d6.a_2 onAction, boolean isEnabled) {
        this.state = syncState;
        this.scope = scope;
        this.navigator = navigator;
        this.context = context;
        this.onAction = onAction;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        R.p_2 composeRuntime = R.p_2.of(obj);
        // This body masks with 3 instead of 0x11. Flags 2 give 2 and allow a skip when
        // composeRuntime.x() is true. Flags 0, 1 or 3 always emit.
        if ((((Number) obj2).intValue() & 3) == 2 && composeRuntime.x()) {
            composeRuntime.L();
        } else {
            androidx.compose.foundation.layout.Arrangement.HorizontalOrVertical arrangement = A.l_2.f;
            androidx.compose.ui.Alignment.Vertical alignment = d0.b_2.n;
            androidx.compose.ui.Modifier modifier = d0.l_2.a;
            androidx.compose.ui.Modifier fillElement = androidx.compose.foundation.layout.c_2.a;
            // The pair 20 and 14 is passed alternately to b_2.j, the same values SyncRowContent
            // and SyncItemContent use for their padding.
            float f = 14;
            float f2 = 20;
            androidx.compose.ui.Modifier padded = androidx.compose.foundation.layout.b_2.j(fillElement, f2, f, f2, f);
            androidx.compose.ui.layout.MeasurePolicy measurePolicy = A.X_2.a(arrangement, alignment, composeRuntime, 54);
            int compositeKeyHash = composeRuntime.getCompoundKeyHash();
            CompositionLocalMap localMap = composeRuntime.m();
            androidx.compose.ui.Modifier materialized = d0.a_2.c(composeRuntime, padded);
            B0.j_2.a.getClass();
            kotlin.jvm.functions.Function0 nodeFactory = B0.i_2.b;
            // Between V() here and p(true) at the end, the node is made through nodeFactory while
            // inserting, otherwise e0() is called. Its properties are then set before the text and
            // button are emitted.
            composeRuntime.V();
            if (composeRuntime.getInserting()) {
                composeRuntime.l(nodeFactory);
            } else {
                composeRuntime.e0();
            }
            R.d_2.R(composeRuntime, B0.i_2.e, measurePolicy);
            R.d_2.R(composeRuntime, B0.i_2.d, localMap);
            kotlin.jvm.functions.Function2 setKeyHash = B0.i_2.f;
            // The key hash is written only when inserting or when the value read by G() differs
            // from compositeKeyHash. An unchanged hash is left alone.
            if (composeRuntime.getInserting() || !e6.j_2.a(composeRuntime.G(), compositeKeyHash)) {
                Z1.v_2.t(compositeKeyHash, composeRuntime, compositeKeyHash, setKeyHash);
            }
            R.d_2.R(composeRuntime, B0.i_2.c, materialized);
            androidx.compose.foundation.layout.RowScope rowScope = A.a0_2.a;
            String stringResource = i2.e_2.U(2131755271, composeRuntime);
            CompositionLocal colorsLocal = O.s_2.a;
            long textColor = O.q_2.of(composeRuntime.k(colorsLocal)).o;
            // The text gets textColor and the k style read through L1_2.a. Its modifier is
            // a0_2.a(rowScope, modifier) with 10 as the third float given to b_2.k.
            D1.b(stringResource, androidx.compose.foundation.layout.b_2.k(a0_2.a(rowScope, modifier), 0.0f, 0.0f, 10, 0.0f, 11), textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, O.K1_2.of(composeRuntime.k(L1_2.a)).k, composeRuntime, 0, 0, 65528);
            androidx.compose.ui.Modifier buttonModifier = a0_2.a(rowScope, modifier);
            long buttonColor = O.q_2.of(composeRuntime.k(colorsLocal)).a;
            SyncState state = this.state;
            // Example: remoteAccessEnabled true and isOffline false give available true. Remote
            // access off, or isOffline true, gives false.
            boolean available = state.remoteAccessEnabled && !state.isOffline;
            // The checks are joined with | rather than ||, so all five run on every pass. The
            // action is rebuilt if any reports true, or if the stored value is R.l_2.a. Otherwise
            // the same ScreenAction is reused.
            composeRuntime.R(1114071734);
            kotlinx.coroutines.CoroutineScope scope = this.scope;
            boolean scopeChanged = composeRuntime.h(scope);
            SnackbarHostState navigator = this.navigator;
            boolean navigatorChanged = scopeChanged | composeRuntime.f(navigator);
            Context context = this.context;
            boolean contextChanged = navigatorChanged | composeRuntime.h(context);
            d6.a_2 onAction = this.onAction;
            boolean changed = contextChanged | composeRuntime.f(onAction) | composeRuntime.f(state);
            Object rememberedValue = composeRuntime.G();
            if (changed || rememberedValue == R.l_2.a) {
                rememberedValue = new ScreenAction(state, scope, onAction, navigator, context);
                composeRuntime.b0(rememberedValue);
            }
            d6.a_2 onClick = (d6.a_2) rememberedValue;
            composeRuntime.p(false);
            // The caller's isEnabled and the state-derived available flag are passed as separate
            // arguments, so the button receives both.
            ComposeUtils.ToggleButton(2131755269, buttonColor, onClick, buttonModifier, this.isEnabled, available, composeRuntime, 0);
            composeRuntime.p(true);
        }
        return P5.A_2.a;
    }
}
