/**
 * Stand-in under the decompiler's name: androidx.activity.result.ActivityResultLauncher. Hands on
 * to the real launcher it wraps: R(input) is launch(input).
 */
package g;

import androidx.activity.result.ActivityResultLauncher;

public final class g_2 {
    public final ActivityResultLauncher<Object> launcher;

    @SuppressWarnings("unchecked")
    public g_2(ActivityResultLauncher<?> launcher) {
        this.launcher = (ActivityResultLauncher<Object>) launcher;
    }

    /** {@code launch(input)}. */
    public void R(Object input) {
        launcher.launch(input);
    }
}
