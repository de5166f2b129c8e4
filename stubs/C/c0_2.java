/**
 * Stand-in under the decompiler's name for the recompose (restart) lambda of
 * ProxyHelpersKt.showPopupIfOpen on its path that draws nothing: it calls showPopupIfOpen again
 * with the same arguments (and the default modifier), in the composer the runtime hands in, with
 * updateChangedFlags(changed | 1).
 */
package C;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.proxy.ProxyHelpersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class c0_2 implements Function2<Object, Object, Object> {
    public final x.l_2 state;
    public final d6.a_2 callback;
    public final A.h0_2 popupContent;
    public final int changed;

    public c0_2(x.l_2 state, d6.a_2 callback, A.h0_2 popupContent, int changed) {
        this.state = state;
        this.callback = callback;
        this.popupContent = popupContent;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object composer, Object ignored) {
        ProxyHelpersKt.showPopupIfOpen(state, callback, d0.l_2.a, popupContent, R.p_2.of(composer), RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
