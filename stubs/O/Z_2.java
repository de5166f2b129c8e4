package O;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.proxy.ProxyHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stand-in under the decompiler's name for the recompose (restart) lambda of
 * ProxyHelpersKt.popupArea: it calls popupArea again with the same arguments, in the composer the
 * runtime hands in, with updateChangedFlags(changed | 1).
 */
public final class Z_2 implements Function2<Object, Object, Object> {
    public final x.l_2 state;
    public final d6.a_2 callback;
    public final A.h0_2 popupContent;
    public final androidx.compose.ui.Modifier modifier;
    public final boolean enabled;
    public final androidx.compose.runtime.internal.ComposableLambdaImpl content;
    public final int changed;

    public Z_2(x.l_2 state, d6.a_2 callback, A.h0_2 popupContent, androidx.compose.ui.Modifier modifier, boolean enabled, androidx.compose.runtime.internal.ComposableLambdaImpl content, int changed) {
        this.state = state;
        this.callback = callback;
        this.popupContent = popupContent;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ProxyHelpersKt.popupArea(state, callback, popupContent, modifier, enabled, content, R.p_2.of(composer), RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
