package N6;

import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.encoding.Encoder and
 * CompositeEncoder (in the app both were kotlinx.serialization.json.internal.StreamingJsonEncoder,
 * so the decompiled serializers use one name for both). An adapter: the serializer stand-ins
 * L6.A_2 and L6.GeneratedSerializer wrap the real encoder that the library hands in, and every
 * member hands on to it.
 */
public final class t_2 {
    /** The real encoder, when this wraps the encoder handed to serialize. */
    public final Encoder encoder;
    /** The real composite encoder, when this wraps the result of beginStructure. */
    public final CompositeEncoder composite;

    private t_2(Encoder encoder, CompositeEncoder composite) {
        this.encoder = encoder;
        this.composite = composite;
    }

    /** Wraps the encoder that the library hands to a serializer. */
    public static t_2 of(Encoder encoder) {
        return new t_2(encoder, encoder instanceof CompositeEncoder ? (CompositeEncoder) encoder : null);
    }

    /** Encoder.beginStructure. */
    public t_2 a(SerialDescriptor descriptor) {
        CompositeEncoder c = encoder.beginStructure(descriptor);
        return new t_2(c instanceof Encoder ? (Encoder) c : null, c);
    }

    /** CompositeEncoder.encodeBooleanElement. */
    public void c(SerialDescriptor descriptor, int index, boolean value) {
        composite.encodeBooleanElement(descriptor, index, value);
    }

    /** CompositeEncoder.encodeIntElement; this form takes the index first and the descriptor last. */
    public void l(int index, int value, SerialDescriptor descriptor) {
        composite.encodeIntElement(descriptor, index, value);
    }

    /** CompositeEncoder.encodeLongElement. */
    public void n(SerialDescriptor descriptor, int index, long value) {
        composite.encodeLongElement(descriptor, index, value);
    }

    /** CompositeEncoder.encodeNullableSerializableElement. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void p(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value) {
        composite.encodeNullableSerializableElement(descriptor, index, serializer, value);
    }

    /** CompositeEncoder.encodeSerializableElement. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void q(SerialDescriptor descriptor, int index, SerializationStrategy serializer, Object value) {
        composite.encodeSerializableElement(descriptor, index, serializer, value);
    }

    /** CompositeEncoder.encodeStringElement. */
    public void u(SerialDescriptor descriptor, int index, String value) {
        composite.encodeStringElement(descriptor, index, value);
    }

    /** CompositeEncoder.endStructure. */
    public void v(SerialDescriptor descriptor) {
        composite.endStructure(descriptor);
    }

    /** CompositeEncoder.shouldEncodeElementDefault. */
    public boolean w(SerialDescriptor descriptor, int index) {
        return composite.shouldEncodeElementDefault(descriptor, index);
    }
}
