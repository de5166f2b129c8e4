package app.tunnel2;

import decoding.StructureDecoder;
import decoding.ValueDecoder;
import descriptors.ElementDescriptor;
import intrinsics.Intrinsics;
import jsonencoding.StreamEncoder;
import serialcore.DotKeyProvider;
import serialcore.UnknownIndexException;
import serialinternal.GeneratedDescriptor;
import serialinternal.IntSerializer;
import serialinternal.PluginSerializer;

/**
 * writes PortsRange as two int elements, "max" at index 0 and "min" at index 1.
 */
public final class PortsRangeSerializer implements PluginSerializer {
    public static final PortsRangeSerializer INSTANCE;
    private static final ElementDescriptor descriptor;

    static {
        PortsRangeSerializer portsRangeSerializer = new PortsRangeSerializer();
        INSTANCE = portsRangeSerializer;
        // addElement order fixes the indices: max is 0, min is 1; serialize, deserialize and
        // childSerializers all rely on it.
        GeneratedDescriptor generatedDescriptor = new GeneratedDescriptor("com.akamai.android.calviren.core.model.tunnel.PortsRange", portsRangeSerializer, 2);
        generatedDescriptor.addElement("max", false);
        generatedDescriptor.addElement("min", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final DotKeyProvider[] childSerializers() {
        // one entry per element, in descriptor order; both are ints.
        DotKeyProvider[] dotKeyProviderArr = new DotKeyProvider[2];
        dotKeyProviderArr[0] = IntSerializer.INSTANCE;
        dotKeyProviderArr[1] = IntSerializer.INSTANCE;
        return dotKeyProviderArr;
    }

    @Override
    public final void serialize(StreamEncoder encoder, Object value) {
        PortsRange portsRange = (PortsRange) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(portsRange, "value");
        ElementDescriptor desc = descriptor;
        StreamEncoder structure = encoder.beginStructure(desc);
        // indices must match the addElement order, or values land in the wrong field.
        structure.encodeIntElement(0, portsRange.max, desc);
        structure.encodeIntElement(1, portsRange.min, desc);
        structure.endStructure(desc);
    }

    @Override
    public final ElementDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ValueDecoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        ElementDescriptor desc = descriptor;
        StructureDecoder structure = decoder.beginStructure(desc);
        boolean running = true;
        int max = 0;
        // seen gets bit 1 for max and bit 2 for min; PortsRange's constructor throws unless both
        // are set.
        int seen = 0;
        int min = 0;
        while (running) {
            int index = structure.decodeElementIndex(desc);
            // -1 means the structure has no more elements.
            if (index == -1) {
                running = false;
            } else if (index == 0) {
                max = structure.decodeIntElement(desc, 0);
                seen |= 1;
            } else {
                // any index other than 0 or 1 throws; a repeated element simply overwrites the
                // earlier value.
                if (index != 1) {
                    throw new UnknownIndexException(index);
                }
                min = structure.decodeIntElement(desc, 1);
                seen |= 2;
            }
        }
        structure.endStructure(desc);
        // example: input holding only max leaves seen at 1, so construction fails on the missing
        // min.
        return new PortsRange(seen, max, min);
    }
}
