package L6;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.LongSerializer;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.internal.LongSerializer: its
 * field a is the real LongSerializer.INSTANCE.
 */
public final class L_2 {
    private L_2() {
    }

    public static final KSerializer<Long> a = LongSerializer.INSTANCE;
}
