/*
 * Maps EtpConfig to and from a nine-element structure whose serialized names differ from the field
 * names, such as dns_hosts_v4 for dnsV4Sets and ex_DotFailedProbeInterval for
 * dnsFailedProbeRetryInterval. Element indices tie together the order of addElement calls, the
 * slots of childSerializers and EtpConfig.serializers, and the bit each element sets in the decode
 * mask. serialize writes every element in index order, using nullable writes for the proxy domain,
 * proxy probe URL and HTTP test list. deserialize accepts elements in any order and leaves
 * validation of the mask to the EtpConfig constructor.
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
import serialutil.SerializerUtils;

import java.util.List;

public final class EtpConfigSerializer implements GeneratedSerializer {
    public static final EtpConfigSerializer INSTANCE = new EtpConfigSerializer();
    private static final SerialDescriptor descriptor;

    static {
        // The count 9 must equal the number of addElement calls below, and each call's position
        // fixes that element's index.
        PluginGeneratedSerialDescriptor generatedDescriptor = new PluginGeneratedSerialDescriptor("com.akamai.android.calviren.core.model.etp.EtpConfig", INSTANCE, 9);
        // All nine elements are marked non-optional, which matches the 511 mask check in
        // EtpConfig.
        generatedDescriptor.addElement("dns_hosts_v4", false);
        generatedDescriptor.addElement("networkConfiguration", false);
        generatedDescriptor.addElement("ex_DnsOverTlsAxHostname", false);
        generatedDescriptor.addElement("ex_DotHealthProbesInterval", false);
        generatedDescriptor.addElement("ex_DotMaxFailedProbes", false);
        generatedDescriptor.addElement("ex_proxyDomain", false);
        generatedDescriptor.addElement("ex_proxyProbeUrl", false);
        generatedDescriptor.addElement("http_test", false);
        generatedDescriptor.addElement("ex_DotFailedProbeInterval", false);
        descriptor = generatedDescriptor;
    }

    @Override
    public final KSerializer[] childSerializers() {
        KSerializer[] serializers = EtpConfig.serializers;
        // Slot 0 comes from EtpConfig.serializers, so writing and reading dnsV4Sets use the same
        // list serializer.
        KSerializer listSerializer = serializers[0];
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Array position must match element index. Positions 5 to 7 are wrapped as nullable to
        // mirror the nullable encode calls, and index 1 uses HandshakeListener for NetworkConfig.
        return new KSerializer[]{listSerializer, HandshakeListener.INSTANCE, stringSerializer, stringSerializer, stringSerializer, SerializerUtils.nullable(stringSerializer), SerializerUtils.nullable(stringSerializer), SerializerUtils.nullable(serializers[7]), stringSerializer};
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        EtpConfig self = (EtpConfig) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(self, "value");
        SerialDescriptor serialDesc = descriptor;
        CompositeEncoder output = encoder.beginStructure(serialDesc);
        KSerializer[] serializers = EtpConfig.serializers;
        // Each write names its descriptor index explicitly, so the index passed must be the one
        // the field's element was added under.
        output.encodeSerializableElement(serialDesc, 0, serializers[0], self.dnsV4Sets);
        output.encodeSerializableElement(serialDesc, 1, HandshakeListener.INSTANCE, self.networkConfig);
        output.encodeStringElement(serialDesc, 2, self.dnsHostname);
        output.encodeStringElement(serialDesc, 3, self.dnsHealthProbeInterval);
        output.encodeStringElement(serialDesc, 4, self.dnsHealthProbeMaxRetries);
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // These three fields may be null, so they go through the nullable write with the plain
        // string serializer or the list serializer from slot 7.
        output.encodeNullableSerializableElement(serialDesc, 5, stringSerializer, self.exProxyDomain);
        output.encodeNullableSerializableElement(serialDesc, 6, stringSerializer, self.exProxyProbeUrl);
        output.encodeNullableSerializableElement(serialDesc, 7, serializers[7], self.httpTest);
        output.encodeStringElement(serialDesc, 8, self.dnsFailedProbeRetryInterval);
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
        KSerializer[] serializers = EtpConfig.serializers;
        // Locals start null and are filled only when their index appears. An element missing from
        // the input leaves its local null and its bit clear.
        List<String> list = null;
        NetworkConfig webSocketInfo = null;
        String dnsHostname = null;
        String dnsHealthProbeInterval = null;
        String dnsHealthProbeMaxRetries = null;
        String exProxyDomain = null;
        String exProxyProbeUrl = null;
        List<String> list2 = null;
        String dnsFailedProbeRetryInterval = null;
        boolean complete = true;
        int seen1 = 0;
        while (true) {
            // The loop keeps reading until decodeElementIndex returns -1. The else branch then
            // closes the structure and builds the result.
            if (complete) {
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case -1:
                        complete = false;
                        continue;
                    case 0:
                        // The prior value is passed back, so a repeated element is decoded against
                        // what was already read.
                        list = (List) input.decodeSerializableElement(serialDesc, 0, serializers[0], list);
                        seen1 |= 1;
                        continue;
                    case 1:
                        // NetworkConfig is read with HandshakeListener.INSTANCE, the same
                        // serializer serialize uses at index 1.
                        webSocketInfo = (NetworkConfig) input.decodeSerializableElement(serialDesc, 1, HandshakeListener.INSTANCE, webSocketInfo);
                        seen1 |= 2;
                        continue;
                    case 2:
                        dnsHostname = input.decodeStringElement(serialDesc, 2);
                        seen1 |= 4;
                        continue;
                    case 3:
                        dnsHealthProbeInterval = input.decodeStringElement(serialDesc, 3);
                        seen1 |= 8;
                        continue;
                    case 4:
                        dnsHealthProbeMaxRetries = input.decodeStringElement(serialDesc, 4);
                        seen1 |= 16;
                        continue;
                    case 5:
                        // A nullable read can store null yet still set the seen bit, which is how
                        // an explicit null satisfies the constructor's mask.
                        exProxyDomain = (String) input.decodeNullableSerializableElement(serialDesc, 5, StringSerializer.INSTANCE, exProxyDomain);
                        seen1 |= 32;
                        continue;
                    case 6:
                        exProxyProbeUrl = (String) input.decodeNullableSerializableElement(serialDesc, 6, StringSerializer.INSTANCE, exProxyProbeUrl);
                        seen1 |= 64;
                        continue;
                    case 7:
                        list2 = (List) input.decodeNullableSerializableElement(serialDesc, 7, serializers[7], list2);
                        seen1 |= 128;
                        continue;
                    case 8:
                        dnsFailedProbeRetryInterval = input.decodeStringElement(serialDesc, 8);
                        seen1 |= 256;
                        continue;
                    default:
                        // An index outside 0 to 8 does not belong to this descriptor, and decoding
                        // stops with UnknownFieldException.
                        throw new UnknownFieldException(index);
                }
            } else {
                input.endStructure(serialDesc);
                // Example: reading all nine elements gives seen1 = 1+2+4+...+256 = 511, which the
                // constructor accepts.
                return new EtpConfig(seen1, list, webSocketInfo, dnsHostname, dnsHealthProbeInterval, dnsHealthProbeMaxRetries, exProxyDomain, exProxyProbeUrl, list2, dnsFailedProbeRetryInterval);
            }
        }
    }
}
