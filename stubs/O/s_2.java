package O;

import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/** Stand-in under the decompiler's name: androidx.compose.material3.ColorSchemeKt. a is the real LocalColorScheme. */
public final class s_2 {
    public static final ProvidableCompositionLocal<ColorScheme> a = ColorSchemeKt.getLocalColorScheme();

    private s_2() {
    }
}
