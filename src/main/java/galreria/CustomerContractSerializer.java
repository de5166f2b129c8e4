/*
 * Encodes a CustomerContract as two optional elements, contracts at index 0 and etpEnabled at
 * index 1, and decodes them back. On write, each element is skipped when it equals the value the
 * CustomerContract constructor would rebuild by default, unless the w check on that index passes.
 * On read, a seen mask records which elements arrived so the constructor can fill in the rest.
 */
package galreria;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import K6.CompositeDecoder;
import K6.Decoder;
import kotlinx.serialization.internal.BooleanSerializer;
import L6.GeneratedSerializer;
import L6.PluginGeneratedSerialDescriptor;
import N6.t_2;
import Q5.u_2;
import e6.Intrinsics;

import java.util.List;

public final class CustomerContractSerializer implements GeneratedSerializer {
    public static final CustomerContractSerializer INSTANCE;
    private static SerialDescriptor descriptor;

    @Override
    public final KSerializer[] childSerializers() {
        return new KSerializer[]{CustomerContract.serializers[0], BooleanSerializer.INSTANCE};
    }

    @Override
    public final void serialize(t_2 encoder, Object obj) {
        boolean etpEnabled;
        CustomerContract contract = (CustomerContract) obj;
        Intrinsics.f(encoder, "encoder");
        Intrinsics.f(contract, "value");
        SerialDescriptor serialDescriptor = descriptor;
        t_2 encoder2 = encoder.a(serialDescriptor);
        CustomerContractCompanion companion = CustomerContract.Companion;
        // u_2.b is the same fallback the constructor uses when bit 0 is clear, so leaving out an
        // equal list loses nothing.
        if (encoder2.w(serialDescriptor, 0) || !Intrinsics.areEqual(contract.contracts, u_2.b)) {
            encoder2.q(serialDescriptor, 0, CustomerContract.serializers[0], contract.contracts);
        }

        // When absent, the flag is derived from the list on decode, so it is written only when it
        // disagrees: ["ETP"] with true is skipped, ["X"] with true is written.
        if (encoder2.w(serialDescriptor, 1) || contract.etpEnabled != contract.contracts.contains("ETP")) {
            etpEnabled = contract.etpEnabled;
            encoder2.c(serialDescriptor, 1, etpEnabled);
        }

        encoder2.v(serialDescriptor);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        Object contracts;
        int decodeElementIndex;
        Intrinsics.f(decoder, "decoder");
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder compositeDecoder = decoder.A(serialDescriptor);
        contracts = null;
        boolean etpEnabled = false;
        KSerializer[] serializers = CustomerContract.serializers;
        int seen = 0;
        boolean doDecode = true;
        while (doDecode) {
            decodeElementIndex = compositeDecoder.g(serialDescriptor);
            switch (decodeElementIndex) {
                case -1:
                    doDecode = false;
                    break;
                case 0:
                    contracts = compositeDecoder.n(serialDescriptor, 0, serializers[0], contracts);
                    seen |= 1;
                    break;
                case 1:
                    // Values 1 and 2 in seen stand for index 0 and 1, matching the mask checks in
                    // the CustomerContract constructor.
                    etpEnabled = compositeDecoder.e(serialDescriptor, 1);
                    seen |= 2;
                    break;
                default:
                    throw new UnknownFieldException(decodeElementIndex);
            }
        }

        compositeDecoder.k(serialDescriptor);
        // With no elements decoded, seen is 0 and the constructor yields the default list and
        // derives the flag from it.
        return new CustomerContract(seen, (List)contracts, etpEnabled);
    }

    static {
        CustomerContractSerializer serializer = new CustomerContractSerializer();
        INSTANCE = serializer;
        // Both elements carry true here, in line with the defaults the constructor applies when
        // their bits are missing.
        PluginGeneratedSerialDescriptor descriptor = new PluginGeneratedSerialDescriptor("com.akamai.android.calviren.core.model.ucs.CustomerContract", serializer, 2);
        descriptor.l("contracts", true);
        descriptor.l("etpEnabled", true);
        CustomerContractSerializer.descriptor = descriptor;
    }
}
