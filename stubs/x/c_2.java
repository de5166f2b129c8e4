/**
 * Stand-in under the decompiler's name x.c_2: the pointer-input block of the context-menu gestures
 * (androidx.compose.foundation.contextmenu.ContextMenuGestures_androidKt), which opens the state
 * on a secondary-button press. It names the state; app.input.u_2 hands it to the real gestures.
 */
package x;

import kotlin.coroutines.Continuation;

public final class c_2 {
    public final l_2 state;

    public c_2(l_2 state, Continuation completion) {
        this.state = state;
    }
}
