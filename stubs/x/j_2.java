/**
 * Stand-in under the decompiler's name x.j_2: androidx.compose.foundation.contextmenu
 * .ContextMenuState.Status.Open. {@code a} is the real status's offset (a packed Offset), read
 * through its getter.
 */
package x;

import androidx.compose.foundation.contextmenu.ContextMenuState;

public final class j_2 extends k {
    public final long a;

    j_2(ContextMenuState.Status open) {
        super(open);
        try {
            // The getter's JVM name carries the value-class suffix, which Java source cannot name.
            this.a = (Long) ContextMenuState.Status.Open.class.getMethod("getOffset-F1C5BW0").invoke(open);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
