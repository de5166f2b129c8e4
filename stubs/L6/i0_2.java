package L6;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.internal.StringSerializer:
 * its field a is the real StringSerializer.INSTANCE.
 */
public final class i0_2 {
    private i0_2() {
    }

    public static final KSerializer<String> a = StringSerializer.INSTANCE;
}
