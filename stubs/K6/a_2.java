package K6;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.encoding.CompositeDecoder. An
 * adapter around the real composite decoder that Decoder.beginStructure returns (see K6.b_2);
 * every member hands on to it.
 */
public class a_2 {
    /** The real composite decoder. */
    public final CompositeDecoder decoder;

    public a_2(CompositeDecoder decoder) {
        this.decoder = decoder;
    }

    /** CompositeDecoder.decodeIntElement. */
    public int B(SerialDescriptor descriptor, int index) {
        return decoder.decodeIntElement(descriptor, index);
    }

    /** CompositeDecoder.decodeStringElement. */
    public String b(SerialDescriptor descriptor, int index) {
        return decoder.decodeStringElement(descriptor, index);
    }

    /** CompositeDecoder.decodeBooleanElement. */
    public boolean e(SerialDescriptor descriptor, int index) {
        return decoder.decodeBooleanElement(descriptor, index);
    }

    /** CompositeDecoder.decodeElementIndex. */
    public int g(SerialDescriptor descriptor) {
        return decoder.decodeElementIndex(descriptor);
    }

    /** CompositeDecoder.endStructure. */
    public void k(SerialDescriptor descriptor) {
        decoder.endStructure(descriptor);
    }

    /** CompositeDecoder.decodeNullableSerializableElement. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object m(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        return decoder.decodeNullableSerializableElement(descriptor, index, deserializer, previousValue);
    }

    /** CompositeDecoder.decodeSerializableElement. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Object n(SerialDescriptor descriptor, int index, DeserializationStrategy deserializer, Object previousValue) {
        return decoder.decodeSerializableElement(descriptor, index, deserializer, previousValue);
    }

    /** CompositeDecoder.decodeLongElement. */
    public long w(SerialDescriptor descriptor, int index) {
        return decoder.decodeLongElement(descriptor, index);
    }
}
