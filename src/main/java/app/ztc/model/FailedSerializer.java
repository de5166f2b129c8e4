/*
 * Serializer for Failed with one field, remediations, at index 0, encoded through
 * Failed.childSerializers[0]. The static block builds the shared INSTANCE and its descriptor. b
 * writes the list, and d reads it and hands a seen mask to the checking constructor of Failed.
 */
package app.ztc.model;

import L6.X_2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FailedSerializer implements L6.A_2 {
    public static final FailedSerializer INSTANCE;
    private static final J6.g_2 descriptor;

    @Override
    public final kotlinx.serialization.KSerializer[] a() {
        // Reuses the list serializer held on Failed, so this array, encoding and decoding all use
        // the same instance.
        return new kotlinx.serialization.KSerializer[]{Failed.childSerializers[0]};
    }

    @Override
    public final void b(N6.t_2 encoder, Object value) {
        Failed failed = (Failed) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(failed, "value");
        J6.g_2 serialDescriptor = descriptor;
        N6.t_2 encoderBeginStructure = encoder.a(serialDescriptor);
        encoderBeginStructure.q(serialDescriptor, 0, Failed.childSerializers[0], failed.remediations);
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
        kotlinx.serialization.KSerializer[] serializers = Failed.childSerializers;
        List list = null;
        boolean reading = true;
        int seenMask = 0;
        while (reading) {
            int index = compositeDecoderBeginStructure.g(serialDescriptor);
            // An index of -1 ends the loop, and any index other than 0 throws
            // UnknownFieldException.
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    throw new kotlinx.serialization.UnknownFieldException(index);
                }
                // The previous list value is passed into n together with the serializer. Setting
                // seenMask to 1 records that index 0 was read.
                list = (List) compositeDecoderBeginStructure.n(serialDescriptor, 0, serializers[0], list);
                seenMask = 1;
            }
        }
        // k is called with the descriptor after the loop, before the Failed is built and its mask
        // is checked.
        compositeDecoderBeginStructure.k(serialDescriptor);
        return new Failed(seenMask, list);
    }

    static {
        FailedSerializer failedSerializer = new FailedSerializer();
        INSTANCE = failedSerializer;
        X_2 generatedDescriptor = new X_2("com.akamai.android.calviren.core.model.Failed", failedSerializer, 1);
        generatedDescriptor.l("remediations", false);
        descriptor = generatedDescriptor;
    }
}
