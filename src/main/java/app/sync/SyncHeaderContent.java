package app.sync;

import A.X_2;
import A.Z_2;
import A.a0_2;

import O.D1;
import O.K1_2;
import O.L1_2;
import O.R0_2;

import R.Q0_2;
import R.i0_2;

import android.content.Context;

import androidx.compose.foundation.layout.FillElement;

import app.components.Buttons;
import app.vpn.screens.ScreenAction;

/**
 * Title row shown inside SyncBodyItem, with the remote-access toggle button on the right.
 */
public final class SyncHeaderContent implements d6.e_2 {
    public final SyncState state;
    public final u6.e_2 scope;
    public final R0_2 navigator;
    public final Context context;
    public final d6.a_2 onAction;
    public final boolean isEnabled;

    public SyncHeaderContent(SyncState syncState, u6.e_2 scope, R0_2 navigator, Context context, d6.a_2 onAction, boolean isEnabled) {
        this.state = syncState;
        this.scope = scope;
        this.navigator = navigator;
        this.context = context;
        this.onAction = onAction;
        this.isEnabled = isEnabled;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        R.p_2 composeRuntime = (R.p_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composeRuntime.x()) {
            composeRuntime.L();
        } else {
            A.f_2 arrangement = A.l_2.f;
            d0.f_2 alignment = d0.b_2.n;
            d0.l_2 modifier = d0.l_2.a;
            FillElement fillElement = androidx.compose.foundation.layout.c_2.a;
            float f = 14;
            float f2 = 20;
            d0.o_2 padded = androidx.compose.foundation.layout.b_2.j(fillElement, f2, f, f2, f);
            Z_2 measurePolicy = X_2.a(arrangement, alignment, composeRuntime, 54);
            int compositeKeyHash = composeRuntime.P;
            i0_2 localMap = composeRuntime.m();
            d0.o_2 materialized = d0.a_2.c(composeRuntime, padded);
            B0.j_2.a.getClass();
            B0.n_2 nodeFactory = B0.i_2.b;
            composeRuntime.V();
            if (composeRuntime.O) {
                composeRuntime.l(nodeFactory);
            } else {
                composeRuntime.e0();
            }
            R.d_2.R(composeRuntime, B0.i_2.e, measurePolicy);
            R.d_2.R(composeRuntime, B0.i_2.d, localMap);
            B0.h setKeyHash = B0.i_2.f;
            if (composeRuntime.O || !e6.j_2.a(composeRuntime.G(), compositeKeyHash)) {
                Z1.v_2.t(compositeKeyHash, composeRuntime, compositeKeyHash, setKeyHash);
            }
            R.d_2.R(composeRuntime, B0.i_2.c, materialized);
            a0_2 rowScope = a0_2.a;
            // This is the same string resource as the ITEM_4 text row in SyncItemContent.
            String stringResource = i2.e_2.U(2131755271, composeRuntime);
            Q0_2 colorsLocal = O.s_2.a;
            long textColor = ((O.q_2) composeRuntime.k(colorsLocal)).o;
            D1.b(stringResource, androidx.compose.foundation.layout.b_2.k(a0_2.a(rowScope, modifier), 0.0f, 0.0f, 10, 0.0f, 11), textColor, 0L, 0L, null, 0L, 0, false, 0, 0, null, ((K1_2) composeRuntime.k(L1_2.a)).k, composeRuntime, 0, 0, 65528);
            d0.o_2 buttonModifier = a0_2.a(rowScope, modifier);
            long buttonColor = ((O.q_2) composeRuntime.k(colorsLocal)).a;
            SyncState state = this.state;
            // The button's availability needs remote access on and the device online. isEnabled is
            // passed separately.
            boolean available = state.remoteAccessEnabled && !state.isOffline;
            composeRuntime.R(1114071734);
            u6.e_2 scope = this.scope;
            boolean scopeChanged = composeRuntime.h(scope);
            R0_2 navigator = this.navigator;
            boolean navigatorChanged = scopeChanged | composeRuntime.f(navigator);
            Context context = this.context;
            boolean contextChanged = navigatorChanged | composeRuntime.h(context);
            d6.a_2 onAction = this.onAction;
            // The click action is rebuilt when any of scope, navigator, context, onAction or state
            // changes, so all five are captured fresh.
            boolean changed = contextChanged | composeRuntime.f(onAction) | composeRuntime.f(state);
            Object rememberedValue = composeRuntime.G();
            if (changed || rememberedValue == R.l_2.a) {
                rememberedValue = new ScreenAction(state, scope, onAction, navigator, context);
                composeRuntime.b0(rememberedValue);
            }
            d6.a_2 onClick = (d6.a_2) rememberedValue;
            composeRuntime.p(false);
            // isEnabled comes from showBanner in SyncLazyColumnContent; available is computed
            // above from state.
            Buttons.ToggleButton(2131755269, buttonColor, onClick, buttonModifier, this.isEnabled, available, composeRuntime, 0);
            composeRuntime.p(true);
        }
        return P5.A_2.a;
    }
}
