/*
 * Adds a pointer-input element to a modifier, keyed by key, that runs the suspending block.
 */
package v0;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;

import d0.o_2;
import d6.e_2;

public abstract class u_2 {
    public static final h a = new h(Q5.u_2.b, null);

    public static final o_2 a(final o_2 modifier, final Object key, final e_2 block) {
        return modifier.g(new SuspendPointerInputElement(key, null, block, 6));
    }
}
