package C0;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.CompositionLocalsKt;

/**
 * Stand-in under the decompiler's name: androidx.compose.ui.platform.CompositionLocalsKt. Hands on
 * to it: {@code g} is {@code LocalFocusManager}.
 */
public final class p0_2 {
    public static final ProvidableCompositionLocal<androidx.compose.ui.focus.FocusManager> g = CompositionLocalsKt.getLocalFocusManager();

    private p0_2() {
    }
}
