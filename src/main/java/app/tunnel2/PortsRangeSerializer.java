/*
 * Serializes PortsRange with kotlinx.serialization through a single INSTANCE whose descriptor has
 * two required int elements, max at index 0 and min at index 1. serialize writes both values in
 * that index order inside one structure. deserialize reads elements in whatever order the decoder
 * reports them and records each index it sees in a bitmask. It passes that mask to the PortsRange
 * constructor, which rejects input that lacks either field.
 */
package app.tunnel2;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class PortsRangeSerializer implements GeneratedSerializer {
    public static final PortsRangeSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        PortsRangeSerializer portsRangeSerializer = new PortsRangeSerializer();
        INSTANCE = portsRangeSerializer;
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.akamai.android.calviren.core.model.tunnel.PortsRange", portsRangeSerializer, 2);
        // The addElement order fixes the indices, max as 0 and min as 1, and false marks each
        // element as not optional.
        generatedDescriptor.addElement("max", false);
        generatedDescriptor.addElement("min", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Entries line up with the descriptor's elements by index, and both are ints.
        KSerializer[] dotKeyProviderArr = new KSerializer[2];
        dotKeyProviderArr[0] = IntSerializer.INSTANCE;
        dotKeyProviderArr[1] = IntSerializer.INSTANCE;
        return dotKeyProviderArr;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        PortsRange portsRange = (PortsRange) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(portsRange, "value");
        SerialDescriptor desc = descriptor;
        CompositeEncoder structure = encoder.beginStructure(desc);
        // Indices 0 and 1 must match the addElement order; swapping them would exchange max and
        // min in the output.
        structure.encodeIntElement(desc, 0, portsRange.max);
        structure.encodeIntElement(desc, 1, portsRange.min);
        structure.endStructure(desc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor desc = descriptor;
        CompositeDecoder structure = decoder.beginStructure(desc);
        boolean running = true;
        int max = 0;
        int seen = 0;
        int min = 0;
        while (running) {
            int index = structure.decodeElementIndex(desc);
            // -1 is the decoder's end-of-structure signal, which ends the loop.
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                max = structure.decodeIntElement(desc, 0);
                // Bit 0 marks max and bit 1 marks min; if a field arrives twice, the later value
                // is kept and seen is unchanged.
                seen |= 1;
            } else {
                if (index != 1) {
                    // Indices other than 0 and 1 are rejected here rather than skipped.
                    throw new UnknownFieldException(index);
                }
                min = structure.decodeIntElement(desc, 1);
                seen |= 2;
            }
        }
        structure.endStructure(desc);
        // The fields are validated in the constructor; for example, input with only min gives seen
        // = 2, which fails there.
        return new PortsRange(seen, max, min);
    }
}
