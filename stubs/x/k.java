/**
 * Stand-in under the decompiler's name x.k: androidx.compose.foundation.contextmenu
 * .ContextMenuState.Status (the closed status when not an x.j_2). Wraps the real status, as
 * x.l_2 reads it from the real state; equality is the real status's.
 */
package x;

import androidx.compose.foundation.contextmenu.ContextMenuState;

public class k {
    /** The real ContextMenuState.Status. */
    public final ContextMenuState.Status real;

    k(ContextMenuState.Status real) {
        this.real = real;
    }

    /** The wrapper of a real status: an x.j_2 for an open one. */
    public static k of(ContextMenuState.Status status) {
        return status instanceof ContextMenuState.Status.Open ? new j_2(status) : new k(status);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof k && real.equals(((k) other).real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }
}
