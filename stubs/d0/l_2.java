package d0;

import androidx.compose.ui.Modifier;

/**
 * Stand-in under the decompiler's name: androidx.compose.ui.Modifier.Companion. Hands on to it:
 * {@code a} is the empty Modifier itself.
 */
public final class l_2 {
    public static final Modifier.Companion a = Modifier.Companion;

    private l_2() {
    }
}
