package L6;

/**
 * Stand-in under a decompiler's name for kotlinx.serialization.internal.GeneratedSerializer, for
 * the decompiled serializers that keep the real member names but take the obfuscated encoder and
 * decoder (N6.t_2, K6.Decoder). It is a real GeneratedSerializer: the real serialize and
 * deserialize hand on to those, wrapping the library's encoder and decoder in the adapters.
 */
@SuppressWarnings("rawtypes")
public interface GeneratedSerializer extends kotlinx.serialization.internal.GeneratedSerializer {
    void serialize(N6.t_2 encoder, Object value);

    Object deserialize(K6.Decoder decoder);

    @Override
    default void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        serialize(N6.t_2.of(encoder), value);
    }

    @Override
    default Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        return deserialize(new K6.Decoder(decoder));
    }
}
