/*
 * Encodes and decodes Subject with kotlinx.serialization as a structure with a single element,
 * customer-id, that holds the customer id string. Decoding loops over element indices until the
 * decoder reports the end and records each field it sees in a bit mask. Subject's constructor then
 * rejects input that lacks the field.
 */
package app.network;

import L6.A_2;
import L6.X_2;
import L6.i0_2;

import N6.t_2;

public final class SubjectSerializer implements A_2 {
    public static final SubjectSerializer INSTANCE = new SubjectSerializer();
    private static final J6.g_2 descriptor;

    static {
        // Declares only element 0, which is serialized under the name customer-id.
        X_2 builder = new X_2("com.akamai.android.calviren.core.data.util.RegistrationTokenParser.Subject", INSTANCE, 1);
        builder.l("customer-id", false);
        descriptor = builder;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] a() {
        // Returns one child serializer per element, in index order.
        return new kotlinx.serialization.KSerializer[]{i0_2.a};
    }

    @Override
    public final J6.g_2 c() {
        return descriptor;
    }

    @Override
    public final Object d(K6.b_2 decoder) {
        e6.j_2.f(decoder, "decoder");
        J6.g_2 desc = descriptor;
        K6.a_2 composite = decoder.A(desc);
        String customerId = null;
        boolean running = true;
        int seen = 0;

        while (running) {
            // -1 marks the end of the structure. Index 0 is the only known field, and any other
            // index throws UnknownFieldException.
            int index = composite.g(descriptor);
            switch (index) {
                case -1:
                    running = false;
                    break;
                case 0:
                    // A repeated field overwrites the earlier value, and the mask stays 1.
                    customerId = composite.b(descriptor, 0);
                    seen |= 1;
                    break;
                default:
                    throw new kotlinx.serialization.UnknownFieldException(index);
            }
        }

        // The structure is ended before Subject is built, and Subject's constructor checks the
        // mask.
        composite.k(descriptor);
        return new Subject(seen, customerId);
    }

    @Override
    public final void b(t_2 encoder, Object value) {
        Subject subject = (Subject) value;
        e6.j_2.f(encoder, "encoder");
        e6.j_2.f(subject, "value");
        J6.g_2 desc = descriptor;
        t_2 output = encoder.a(desc);
        output.u(descriptor, 0, subject.customerId);
        output.v(descriptor);
    }
}
