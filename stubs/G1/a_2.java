package G1;

import androidx.lifecycle.viewmodel.CreationExtras;

/**
 * Stand-in under the decompiler's name: androidx.lifecycle.viewmodel.CreationExtras. Hands on to
 * it: {@code b} is {@code CreationExtras.Empty}.
 */
public final class a_2 {
    public static final CreationExtras b = CreationExtras.Empty.INSTANCE;

    private a_2() {
    }
}
