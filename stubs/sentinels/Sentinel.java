package sentinels;

import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.EndOfChain;

/**
 * Stand-in under a made-up readable name for kotlinx.collections.immutable.internal.EndOfChain
 * (Compose runtime's copy): value is the real EndOfChain.INSTANCE.
 */
public final class Sentinel {
    /** EndOfChain.INSTANCE. */
    public static final Object value = EndOfChain.INSTANCE;

    private Sentinel() {
    }
}
