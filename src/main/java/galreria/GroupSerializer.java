/*
 * Encodes a Group as one optional element holding a Client and decodes it back, handing the nested
 * value to ClientSerializer.INSTANCE. It reads through the same index loop as the other
 * serializers here. The seen mask it builds tells the Group constructor whether the client was
 * present.
 */
package galreria;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import K6.CompositeDecoder;
import K6.Decoder;
import L6.GeneratedSerializer;
import L6.PluginGeneratedSerialDescriptor;
import N6.t_2;
import e6.Intrinsics;

public final class GroupSerializer implements GeneratedSerializer {
    public static final GroupSerializer INSTANCE;
    private static SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{b7.k.E(ClientSerializer.INSTANCE)};
    }

    @Override
    public final void serialize(t_2 encoder, Object obj) {
        Group value = (Group) obj;
        Intrinsics.f(encoder, "encoder");
        Intrinsics.f(value, "value");
        SerialDescriptor serialDescriptor = descriptor;
        t_2 encoder2 = encoder.a(serialDescriptor);
        // A null client is skipped unless the w check on index 0 passes, matching the
        // constructor's null default when bit 0 is clear.
        if (encoder2.w(serialDescriptor, 0) || value.unifiedClient != null)
            encoder2.p(serialDescriptor, 0, ClientSerializer.INSTANCE, value.unifiedClient);

        encoder2.v(serialDescriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Object client;
        int decodeElementIndex;
        Intrinsics.f(decoder, "decoder");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.A(serialDescriptor);
        client = null;
        int seen = 0;
        boolean doDecode = true;
        while (doDecode) {
            // -1 ends the loop, 0 decodes a Client and sets value 1 in seen, and any other index
            // raises UnknownFieldException.
            decodeElementIndex = compositeDecoder.g(serialDescriptor);
            switch (decodeElementIndex) {
                case -1:
                    doDecode = false;
                    break;
                case 0:
                    client = compositeDecoder.m(serialDescriptor, 0, ClientSerializer.INSTANCE, client);
                    seen |= 1;
                    break;
                default:
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }

        compositeDecoder.k(serialDescriptor);
        return new Group(seen, (Client)client);
    }

    static {
        // INSTANCE is set before the descriptor is built because the descriptor is given this
        // serializer.
        GroupSerializer serializer = new GroupSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.akamai.android.calviren.core.model.ucs.Group", serializer, 1);
        // Element 0 is registered under the name unified_client.json with true, in line with the
        // constructor's null default.
        descriptor.l("unified_client.json", true);
        GroupSerializer.descriptor = descriptor;
    }
}
