/*
 * Serializer for RemediationResponse with one field, failed, at index 0. That field is handled by
 * RemediationResponse.childSerializers[0], which nests FailedSerializer for each element. The
 * static block creates the shared INSTANCE and its descriptor, and b writes the list while d reads
 * it and passes a seen mask to the checking constructor.
 */
package app.ztc.model;

import L6.X_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class RemediationResponseSerializer implements L6.A_2 {
    public static final RemediationResponseSerializer INSTANCE;
    private static final J6.g_2 descriptor;

    @Override
    public final kotlinx.serialization.KSerializer[] a() {
        // Returns the same serializer instance that b and d use, taken from RemediationResponse.
        return new kotlinx.serialization.KSerializer[]{RemediationResponse.childSerializers[0]};
    }

    @Override
    public final void b(N6.t_2 encoder, Object value) {
        RemediationResponse remediationResponse = (RemediationResponse) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(remediationResponse, "value");
        J6.g_2 serialDescriptor = descriptor;
        N6.t_2 encoderBeginStructure = encoder.a(serialDescriptor);
        // The list is written at index 0 through the list serializer, so each Failed inside goes
        // through FailedSerializer in turn.
        encoderBeginStructure.q(serialDescriptor, 0, RemediationResponse.childSerializers[0], remediationResponse.failed);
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
        kotlinx.serialization.KSerializer[] serializers = RemediationResponse.childSerializers;
        List list = null;
        boolean reading = true;
        int seenMask = 0;
        while (reading) {
            // Only index 0 is known: -1 stops the loop and any other value throws
            // UnknownFieldException. Example: a stream carrying failed once gives seenMask 1,
            // which the constructor accepts. An empty stream leaves seenMask 0, and the
            // constructor's check rejects it.
            int index = compositeDecoderBeginStructure.g(serialDescriptor);
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
                list = (List) compositeDecoderBeginStructure.n(serialDescriptor, 0, serializers[0], list);
                seenMask = 1;
            }
        }
        compositeDecoderBeginStructure.k(serialDescriptor);
        return new RemediationResponse(seenMask, list);
    }

    static {
        RemediationResponseSerializer remediationResponseSerializer = new RemediationResponseSerializer();
        INSTANCE = remediationResponseSerializer;
        X_2 generatedDescriptor = new X_2("com.akamai.android.calviren.core.model.RemediationResponse", remediationResponseSerializer, 1);
        generatedDescriptor.l("failed", false);
        descriptor = generatedDescriptor;
    }
}
