/**
 * Stand-in under the decompiler's name x.l_2: androidx.compose.foundation.contextmenu
 * .ContextMenuState. Wraps the real state; {@code a} is the state the status is read from, a
 * derived state over the real state's status (so a read is tracked as the real one is).
 */
package x;

import androidx.compose.foundation.contextmenu.ContextMenuState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

public final class l_2 {
    public final ContextMenuState real;
    public final State a;

    public l_2(ContextMenuState real) {
        this.real = real;
        this.a = SnapshotStateKt.derivedStateOf(() -> k.of(real.getStatus()));
    }

    public l_2() {
        this(new ContextMenuState());
    }
}
