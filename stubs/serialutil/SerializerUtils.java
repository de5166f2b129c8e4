package serialutil;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;

/**
 * Stand-in under a decompiler's name for kotlinx.serialization.builtins.BuiltinSerializersKt.
 * Hands on to it.
 */
public final class SerializerUtils {
    private SerializerUtils() {
    }

    /** The nullable form of a serializer (BuiltinSerializersKt.getNullable). */
    public static <T> KSerializer<T> nullable(KSerializer<T> serializer) {
        return BuiltinSerializersKt.getNullable(serializer);
    }
}
