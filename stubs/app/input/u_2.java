/**
 * Stand-in under the decompiler's name app.input.u_2: the pointerInput modifier of
 * androidx.compose.ui.input.pointer. For the context-menu gesture block (x.c_2) it hands on to the
 * real androidx.compose.foundation.contextmenu.ContextMenuGestures_androidKt.contextMenuGestures,
 * which installs that block under the same key.
 */
package app.input;

import androidx.compose.foundation.contextmenu.ContextMenuGestures_androidKt;
import androidx.compose.ui.Modifier;

public final class u_2 {
    private u_2() {
    }

    public static Modifier a(Modifier modifier, Object key, x.c_2 block) {
        return ContextMenuGestures_androidKt.contextMenuGestures(modifier, block.state.real);
    }
}
