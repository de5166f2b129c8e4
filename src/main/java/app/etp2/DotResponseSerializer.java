/*
 * Encodes and decodes DotResponse as a one-element structure named answers, using the
 * list-of-lists serializer kept in DotResponse.serializers. Decoding loops over element indices
 * until the decoder signals the end and records in a bit mask which elements arrived. It then
 * hands that mask to the DotResponse constructor, which rejects input without answers.
 */
package app.etp2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;

import java.util.List;

public final class DotResponseSerializer implements GeneratedSerializer {
    public static final DotResponseSerializer INSTANCE = new DotResponseSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The descriptor declares exactly one element, and its index 0 must line up with slot 0 of
        // DotResponse.serializers.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.akamai.android.calviren.core.model.etp.DotResponse", INSTANCE, 1);
        // false marks the element as required, matching the seen-bit check in DotResponse.
        generatedDescriptor.addElement("answers", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{DotResponse.serializers[0]};
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        DotResponse self = (DotResponse) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        output.encodeSerializableElement(serialDesc, 0, DotResponse.serializers[0], self.answers);
        output.endStructure(serialDesc);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        SerialDescriptor serialDesc = descriptor;
        CompositeDecoder input = decoder.beginStructure(serialDesc);
        KSerializer[] childSerializers = DotResponse.serializers;
        List answers = null;
        boolean complete = true;
        int seen1 = 0;
        while (complete) {
            // decodeElementIndex returns -1 once the structure has no more elements; any index
            // other than 0 is rejected as unknown.
            int index = input.decodeElementIndex(serialDesc);
            if (index == -1) {
                complete = false;
            } else if (index == 0) {
                // The previously decoded list is passed back as the prior value for a repeated
                // answers element. seen1 becomes 1, so the constructor accepts the object.
                answers = (List) input.decodeSerializableElement(serialDesc, 0, childSerializers[0], answers);
                seen1 = 1;
            } else {
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(serialDesc);
        // Example: input with no answers key leaves seen1 at 0, and the constructor throws a
        // missing-field error instead of building a response.
        return new DotResponse(seen1, answers);
    }
}
