/*
 * Serializer for EtpActivationCode with a single field, entitlement, at index 0. The static block
 * builds the one shared INSTANCE and its descriptor. b writes the field and d reads it back,
 * passing a seen mask to the checking constructor.
 */
package app.ztc.model;

import L6.X_2;
import L6.i0_2;

import kotlin.jvm.internal.Intrinsics;

public final class EtpActivationCodeSerializer implements L6.A_2 {
    public static final EtpActivationCodeSerializer INSTANCE;
    private static final J6.g_2 descriptor;

    @Override
    public final kotlinx.serialization.KSerializer[] a() {
        // One child serializer, i0_2.a, for the lone field at index 0.
        return new kotlinx.serialization.KSerializer[]{i0_2.a};
    }

    @Override
    public final void b(N6.t_2 encoder, Object value) {
        EtpActivationCode etpActivationCode = (EtpActivationCode) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(etpActivationCode, "value");
        J6.g_2 serialDescriptor = descriptor;
        N6.t_2 encoderBeginStructure = encoder.a(serialDescriptor);
        // The entitlement is written at index 0, the only index d accepts.
        encoderBeginStructure.u(serialDescriptor, 0, etpActivationCode.entitlement);
        encoderBeginStructure.v(serialDescriptor);
    }

    @Override
    public final J6.g_2 c() {
        return descriptor;
    }

    @Override
    public final Object d(K6.b_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        J6.g_2 serialDescriptor = descriptor;
        K6.a_2 compositeDecoderBeginStructure = decoder.A(serialDescriptor);
        String entitlement = null;
        boolean reading = true;
        int seenMask = 0;
        // Loops on the index that g yields. -1 ends the loop, 0 stores the entitlement and sets
        // bit 1 in seenMask, and any other index throws UnknownFieldException. If index 0 repeats,
        // the last value wins; if it never appears, seenMask stays 0 and the constructor's mask
        // check rejects it.
        while (reading) {
            int index = compositeDecoderBeginStructure.g(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
                entitlement = compositeDecoderBeginStructure.b(serialDescriptor, 0);
                seenMask = 1;
            }
        }
        compositeDecoderBeginStructure.k(serialDescriptor);
        return new EtpActivationCode(seenMask, entitlement);
    }

    static {
        EtpActivationCodeSerializer etpActivationCodeSerializer = new EtpActivationCodeSerializer();
        INSTANCE = etpActivationCodeSerializer;
        X_2 generatedDescriptor = new X_2("com.akamai.android.calviren.core.model.EtpActivationCode", etpActivationCodeSerializer, 1);
        generatedDescriptor.l("entitlement", false);
        descriptor = generatedDescriptor;
    }
}
