/*
 * Writes and reads a Client as a one-element structure through a single static descriptor built in
 * the class initializer. serialize opens the structure, writes url at index 0 and closes it.
 * deserialize loops over element indexes, collecting url and a seen bit, then lets the Client
 * constructor check that url arrived.
 */
package galreria;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import K6.CompositeDecoder;
import K6.Decoder;
import L6.GeneratedSerializer;
import L6.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import N6.t_2;
import e6.Intrinsics;

public final class ClientSerializer implements GeneratedSerializer {
    private static SerialDescriptor descriptor;
    public static final ClientSerializer INSTANCE;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{StringSerializer.INSTANCE};
    }

    @Override
    public final void serialize(t_2 encoder, Object obj) {
        Client client = (Client) obj;
        Intrinsics.f(encoder, "encoder");
        Intrinsics.f(client, "value");
        SerialDescriptor serialDescriptor = descriptor;
        t_2 encoder2 = encoder.a(serialDescriptor);
        encoder2.u(serialDescriptor, 0, client.url);
        encoder2.v(serialDescriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        int decodeElementIndex;
        Intrinsics.f(decoder, "decoder");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.A(serialDescriptor);
        String url = null;
        int seen = 0;
        boolean doDecode = true;
        // Each round fetches one index: -1 ends the loop, 0 stores url and sets value 1 in seen,
        // and anything else raises UnknownFieldException.
        while (doDecode) {
            decodeElementIndex = compositeDecoder.g(serialDescriptor);
            switch (decodeElementIndex) {
                case -1:
                    doDecode = false;
                    break;
                case 0:
                    url = compositeDecoder.b(serialDescriptor, 0);
                    seen |= 1;
                    break;
                default:
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }

        compositeDecoder.k(serialDescriptor);
        // If url never arrived, seen stays 0 and the Client constructor rejects it, not this loop.
        return new Client(seen, url);
    }

    static {
        // INSTANCE is assigned before the descriptor is built because the descriptor receives this
        // serializer; the false flag on url is in step with Client requiring bit 0.
        ClientSerializer serializer = new ClientSerializer();
        INSTANCE = serializer;
        PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.akamai.android.calviren.core.model.ucs.Client", serializer, 1);
        descriptor.l("url", false);
        ClientSerializer.descriptor = descriptor;
    }
}
