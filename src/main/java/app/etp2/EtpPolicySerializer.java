/*
 * Converts EtpPolicy to and from a four-element structure: dnsProxy, dotMode, dotPort and the
 * optional lockdownPolicy. The boolean and the int use primitive element calls, dotMode uses the
 * enum serializer held in EtpPolicy.serializers, and lockdownPolicy uses a nullable string.
 * serialize may omit lockdownPolicy. deserialize records which elements arrived, so the EtpPolicy
 * mask constructor can require the first three and default the fourth to null.
 */
package app.etp2;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import serialutil.SerializerUtils;

public final class EtpPolicySerializer implements GeneratedSerializer {
    public static final EtpPolicySerializer INSTANCE = new EtpPolicySerializer();
    private static final SerialDescriptor descriptor;

    static {
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.akamai.android.calviren.core.model.etp.EtpPolicy", INSTANCE, 4);
        generatedDescriptor.addElement("dnsProxy", false);
        generatedDescriptor.addElement("dotMode", false);
        generatedDescriptor.addElement("dotPort", false);
        // true marks lockdownPolicy as optional, the one element allowed to be missing; the other
        // three are required.
        generatedDescriptor.addElement("lockdownPolicy", true);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        // Slot order follows element indices. Slot 1 reuses the same DotMode enum serializer that
        // serialize and deserialize use.
        return new KSerializer[]{BooleanSerializer.INSTANCE, EtpPolicy.serializers[1], IntSerializer.INSTANCE, SerializerUtils.nullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        EtpPolicy self = (EtpPolicy) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        output.encodeBooleanElement(serialDesc, 0, self.dnsProxyEnabled);
        // dotMode is written through the enum serializer from EtpPolicy.serializers, so both
        // directions share one serializer instance.
        output.encodeSerializableElement(serialDesc, 1, EtpPolicy.serializers[1], self.dotMode);
        output.encodeIntElement(serialDesc, 2, self.dotPort);
        // lockdownPolicy is optional: written only when set or when defaults are encoded
        boolean encodeDefaults = output.shouldEncodeElementDefault(serialDesc, 3);
        String str = self.lockdownPolicy;
        // Example: with lockdownPolicy null and defaults not requested, nothing is written for
        // index 3. Reading that back leaves bit 8 clear, and the constructor restores null.
        if (encodeDefaults || str != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, str);
        }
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
        KSerializer[] childSerializers = EtpPolicy.serializers;
        // Primitive locals start at false and 0, but those defaults never reach an instance,
        // because the constructor throws unless bits 1, 2 and 4 are set.
        String lockdownPolicy = null;
        DotMode dotMode = null;
        boolean complete = true;
        int seen1 = 0;
        boolean dnsProxyEnabled = false;
        int dotPort = 0;
        while (complete) {
            int index = input.decodeElementIndex(serialDesc);
            if (index == -1) {
                complete = false;
            } else if (index == 0) {
                dnsProxyEnabled = input.decodeBooleanElement(serialDesc, 0);
                seen1 |= 1;
            } else if (index == 1) {
                dotMode = (DotMode) input.decodeSerializableElement(serialDesc, 1, childSerializers[1], dotMode);
                seen1 |= 2;
            } else if (index == 2) {
                dotPort = input.decodeIntElement(serialDesc, 2);
                seen1 |= 4;
            } else if (index == 3) {
                // Setting bit 8 here, even for an explicit null, tells the constructor to take
                // this value instead of its default.
                lockdownPolicy = (String) input.decodeNullableSerializableElement(serialDesc, 3, StringSerializer.INSTANCE, lockdownPolicy);
                seen1 |= 8;
            } else {
                // Indices beyond 3 do not belong to this descriptor and abort decoding with
                // UnknownFieldException.
                throw new UnknownFieldException(index);
            }
        }
        input.endStructure(serialDesc);
        // Example: input with only dnsProxy, dotMode and dotPort gives seen1 = 7, which is
        // accepted with lockdownPolicy null.
        return new EtpPolicy(seen1, dnsProxyEnabled, dotMode, dotPort, lockdownPolicy);
    }
}
