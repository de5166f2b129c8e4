package t7;

import androidx.compose.ui.internal.InlineClassHelperKt;

/**
 * Stand-in under the decompiler's name t7.W0_2: Compose UI's InlineClassHelperKt (d is
 * throwIllegalArgumentException, a failed requirePrecondition). Hands on to it.
 */
public final class W0_2 {
    private W0_2() {
    }

    /** InlineClassHelperKt.throwIllegalArgumentException(message). */
    public static void d(String message) {
        InlineClassHelperKt.throwIllegalArgumentException(message);
    }
}
