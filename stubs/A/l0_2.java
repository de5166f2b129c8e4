package A;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.modifier.ProvidableModifierLocal;

/**
 * Stand-in under the decompiler's name: androidx.compose.foundation.layout.WindowInsetsPaddingKt.
 * Hands on to it.
 */
public final class l0_2 {
    /** ModifierLocalConsumedWindowInsets. */
    public static final ProvidableModifierLocal<WindowInsets> a = WindowInsetsPaddingKt.getModifierLocalConsumedWindowInsets();

    private l0_2() {
    }

    /** Modifier.windowInsetsPadding(insets). */
    public static Modifier a(Modifier modifier, WindowInsets insets) {
        return WindowInsetsPaddingKt.windowInsetsPadding(modifier, insets);
    }
}
