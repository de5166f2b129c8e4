package L6;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.internal.GeneratedSerializer,
 * whose members the decompiled serializers implement under their obfuscated names (a
 * childSerializers, b serialize, c descriptor, d deserialize). It is a real GeneratedSerializer:
 * the real members hand on to the obfuscated ones, wrapping the library's encoder and decoder in
 * the adapters N6.t_2 and K6.b_2.
 */
@SuppressWarnings("rawtypes")
public interface A_2 extends kotlinx.serialization.internal.GeneratedSerializer {
    /** childSerializers. */
    KSerializer[] a();

    /** serialize. */
    void b(N6.t_2 encoder, Object value);

    /** getDescriptor. */
    J6.g_2 c();

    /** deserialize. */
    Object d(K6.b_2 decoder);

    @Override
    default KSerializer<?>[] childSerializers() {
        return a();
    }

    @Override
    default SerialDescriptor getDescriptor() {
        return c();
    }

    @Override
    default void serialize(Encoder encoder, Object value) {
        b(N6.t_2.of(encoder), value);
    }

    @Override
    default Object deserialize(Decoder decoder) {
        return d(new K6.b_2(decoder));
    }
}
