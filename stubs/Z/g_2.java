package Z;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Stand-in under the decompiler's name: androidx.compose.runtime.internal.ComposableLambdaKt.
 * Hands on to it.
 */
public final class g_2 {
    private g_2() {
    }

    /**
     * {@code rememberComposableLambda(key, tracked = true, block)}, as the Compose compiler emits it
     * (54: key and tracked are static). The runtime's lambda is a ComposableLambdaImpl.
     */
    public static ComposableLambdaImpl b(int key, Object block, Composer composer) {
        return (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }

    /** {@code composableLambdaInstance(key, tracked = true, block)}: a lambda made outside composition. */
    public static ComposableLambdaImpl b(int key, Object block) {
        return (ComposableLambdaImpl) ComposableLambdaKt.composableLambdaInstance(key, true, block);
    }
}
