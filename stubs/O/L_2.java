package O;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.proxy.ProxyHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in under the decompiler's name for the recompose (restart) lambda of
 * ProxyHelpersKt.showPopupIfOpen: it calls showPopupIfOpen again with the same arguments, in the
 * composer the runtime hands in, with updateChangedFlags(changed | 1).
 */
public final class L_2 implements Function2<Object, Object, Object> {
    public final x.l_2 state;
    public final d6.a_2 callback;
    public final Modifier modifier;
    public final A.h0_2 popupContent;
    public final int changed;
    public final int kind;

    public L_2(x.l_2 state, d6.a_2 callback, Modifier modifier, A.h0_2 popupContent, int changed, int kind) {
        this.state = state;
        this.callback = callback;
        this.modifier = modifier;
        this.popupContent = popupContent;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ProxyHelpersKt.showPopupIfOpen(state, callback, modifier, popupContent, R.p_2.of(composer), RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
