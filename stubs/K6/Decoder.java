package K6;

import kotlinx.serialization.descriptors.SerialDescriptor;

/**
 * Stand-in under a decompiler's name for kotlinx.serialization.encoding.Decoder, the same thing
 * as K6.b_2 (the files that use this name call the obfuscated member A). An adapter around the
 * real decoder; L6.GeneratedSerializer builds it.
 */
public final class Decoder extends b_2 {
    public Decoder(kotlinx.serialization.encoding.Decoder decoder) {
        super(decoder);
    }

    /** Decoder.beginStructure. */
    @Override
    public CompositeDecoder A(SerialDescriptor descriptor) {
        return new CompositeDecoder(decoder.beginStructure(descriptor));
    }
}
