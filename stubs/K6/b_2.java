package K6;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

/**
 * Stand-in under the decompiler's name for kotlinx.serialization.encoding.Decoder. An adapter:
 * the serializer stand-in L6.A_2 wraps the real decoder that the library hands to deserialize,
 * and every member hands on to it.
 */
public class b_2 {
    /** The real decoder. */
    public final Decoder decoder;

    public b_2(Decoder decoder) {
        this.decoder = decoder;
    }

    /** Decoder.beginStructure. */
    public a_2 A(SerialDescriptor descriptor) {
        return new a_2(decoder.beginStructure(descriptor));
    }
}
