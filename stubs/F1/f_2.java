package F1;

import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

/**
 * Stand-in under the decompiler's name: androidx.lifecycle.compose.LocalLifecycleOwnerKt. Hands on
 * to it: {@code a} is {@code LocalLifecycleOwner}.
 */
public final class f_2 {
    public static final ProvidableCompositionLocal<androidx.lifecycle.LifecycleOwner> a = LocalLifecycleOwnerKt.getLocalLifecycleOwner();

    private f_2() {
    }
}
