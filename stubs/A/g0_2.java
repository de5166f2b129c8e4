package A;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.A_2;
import androidx.lifecycle.LifecycleObserver;

/**
 * Stand-in under the decompiler's name for DisposableEffect results that R8 merged into one class
 * chosen by kind. Kind 8 is the one of a lifecycle-observer effect: on dispose it removes the
 * observer from the lifecycle.
 */
public final class g0_2 implements DisposableEffectResult {
    public final int kind;
    public final Object first;
    public final Object second;

    public g0_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void dispose() {
        if (kind != 8) {
            throw new IllegalStateException("No effect result of kind " + kind);
        }
        ((A_2) first).lifecycle.removeObserver((LifecycleObserver) second);
    }
}
