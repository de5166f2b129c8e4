package L6;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.IntSerializer;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.internal.IntSerializer: its
 * field a is the real IntSerializer.INSTANCE.
 */
public final class F_2 {
    private F_2() {
    }

    public static final KSerializer<Integer> a = IntSerializer.INSTANCE;
}
