package L6;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.EnumSerializer;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.internal.EnumSerializer, whose
 * values (field a here) the real class keeps private. It hands serialization on to a real
 * EnumSerializer over the same serial name and values.
 */
public final class w_2<T extends Enum<T>> implements KSerializer<T> {
    /** The enum's values, in declaration order. */
    public final T[] a;
    private final EnumSerializer<T> serializer;

    public w_2(String serialName, T[] values) {
        this.a = values;
        this.serializer = new EnumSerializer<>(serialName, values);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return serializer.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, T value) {
        serializer.serialize(encoder, value);
    }

    @Override
    public T deserialize(Decoder decoder) {
        return serializer.deserialize(decoder);
    }
}
