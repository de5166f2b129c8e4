/*
 * Converts EtpDnsAuthenticationToken to and from a three-element structure named
 * auth_token_answerx, auth_token_nevada and expiry. The two token strings use plain string
 * elements. The expiry uses the library's ISO-8601 Instant serializer, so it travels as text.
 * Decoding collects elements in whatever order they arrive, tracks them in a bit mask, and passes
 * the mask and values to the mask-checking constructor.
 */
package app.etp2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.datetime.Instant;
import kotlinx.datetime.serializers.InstantIso8601Serializer;

public final class EtpDnsAuthenticationTokenSerializer implements GeneratedSerializer {
    public static final EtpDnsAuthenticationTokenSerializer INSTANCE = new EtpDnsAuthenticationTokenSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The element count 3 and the order of the addElement calls fix indices 0 to 2, which
        // childSerializers, serialize and deserialize all rely on.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.akamai.android.calviren.core.model.etp.EtpDnsAuthenticationToken", INSTANCE, 3);
        generatedDescriptor.addElement("auth_token_answerx", false);
        generatedDescriptor.addElement("auth_token_nevada", false);
        generatedDescriptor.addElement("expiry", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Array slots follow element indices: two string serializers, then the Instant serializer
        // for expiry.
        return new KSerializer[]{StringSerializer.INSTANCE, StringSerializer.INSTANCE, InstantIso8601Serializer.INSTANCE};
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        EtpDnsAuthenticationToken self = (EtpDnsAuthenticationToken) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        output.encodeStringElement(serialDesc, 0, self.answerX);
        output.encodeStringElement(serialDesc, 1, self.nevada);
        // expiry goes through InstantIso8601Serializer, so it is written as an ISO-8601 timestamp
        // string, not as a number.
        output.encodeSerializableElement(serialDesc, 2, InstantIso8601Serializer.INSTANCE, self.expiry);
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
        // Locals stay null for elements that never arrive. The constructor's mask check then
        // rejects the result instead of storing null.
        String authTokenAnswerX = null;
        int seen1 = 0;
        String authTokenNevada = null;
        Instant expiry = null;
        boolean complete = true;
        while (complete) {
            int index = input.decodeElementIndex(serialDesc);
            if (index == -1) {
                complete = false;
            } else if (index == 0) {
                authTokenAnswerX = input.decodeStringElement(serialDesc, 0);
                seen1 |= 1;
            } else if (index == 1) {
                authTokenNevada = input.decodeStringElement(serialDesc, 1);
                seen1 |= 2;
            } else if (index == 2) {
                // The prior value is handed back, so a repeated expiry element decodes against
                // what was already read.
                expiry = (Instant) input.decodeSerializableElement(serialDesc, 2, InstantIso8601Serializer.INSTANCE, expiry);
                seen1 |= 4;
            } else {
                // Any index other than 0, 1, 2 or the end marker -1 aborts decoding.
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(serialDesc);
        // Example: reading all three elements gives seen1 = 1 | 2 | 4 = 7, the exact mask the
        // constructor requires.
        return new EtpDnsAuthenticationToken(seen1, authTokenAnswerX, authTokenNevada, expiry);
    }
}
