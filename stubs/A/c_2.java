package A;

import androidx.compose.foundation.layout.WindowInsetsHolder;
import androidx.compose.runtime.Composer;

/**
 * Stand-in under the decompiler's name for WindowInsetsHolder.Companion.current, which R8 moved
 * into this class. Hands on to it.
 */
public final class c_2 {
    private c_2() {
    }

    /** WindowInsetsHolder.current() in the composer handed in. */
    public static i0_2 e(Composer composer) {
        return new i0_2(WindowInsetsHolder.Companion.current(composer, 0));
    }
}
