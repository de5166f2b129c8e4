package K6;

/**
 * Stand-in under a decompiler's name for kotlinx.serialization.encoding.CompositeDecoder, the
 * same thing as K6.a_2 (the files that use this name call the same obfuscated members). An adapter
 * around the real composite decoder; K6.Decoder builds it.
 */
public final class CompositeDecoder extends a_2 {
    public CompositeDecoder(kotlinx.serialization.encoding.CompositeDecoder decoder) {
        super(decoder);
    }
}
