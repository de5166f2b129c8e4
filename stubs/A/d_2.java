package A;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Stand-in under the decompiler's name: androidx.compose.foundation.layout.SpacerKt. Hands on to it. */
public final class d_2 {
    private d_2() {
    }

    /** Spacer(modifier). */
    public static void a(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }
}
