/*
 * Serializer for ActivateRequest over a one-element descriptor whose single element, key, is
 * required. b opens a structure, writes the key at index 0 and closes it. d reads element indexes
 * until -1, takes index 0 as a string, rejects any other index and builds the request through the
 * mask-checking constructor.
 */
package requests;

import L6.A_2;
import L6.X_2;
import L6.i0_2;

import N6.t_2;

public final class ActivateRequestSerializer implements A_2 {
    public static final ActivateRequestSerializer instance = new ActivateRequestSerializer();

    private static final J6.g_2 descriptor;

    @Override
    public final kotlinx.serialization.KSerializer[] a() {
        // One string serializer per descriptor element, in index order.
        return new kotlinx.serialization.KSerializer[]{i0_2.a};
    }

    static {
        X_2 descriptor0 = new X_2("com.akamai.android.calviren.core.network.model.requests.ActivateRequest", instance, 1);
        descriptor0.l("key", false);
        descriptor = descriptor0;
    }

    @Override
    public final void b(t_2 encoder, Object value) {
        ActivateRequest request = (ActivateRequest) value;

        e6.j_2.f(encoder, "encoder");
        e6.j_2.f(request, "value");

        J6.g_2 descriptor0 = descriptor;

        t_2 encoder0 = encoder.a(descriptor0);

        encoder0.u(descriptor0, 0, request.key);

        encoder0.v(descriptor0);
    }

    @Override
    public final J6.g_2 c() {
        return descriptor;
    }

    @Override
    public final Object d(K6.b_2 decoder) {
        e6.j_2.f(decoder, "decoder");

        J6.g_2 descriptor0 = descriptor;

        K6.a_2 decoder0 = decoder.A(descriptor0);

        boolean reading = true;
        String key = null;

        int seen = 0;
        while (reading) {
            int index = decoder0.g(descriptor0);

            if (index == -1) {
                reading = false;
            } else if (index != 0) {
                throw new kotlinx.serialization.UnknownFieldException(index);
            } else {
                key = decoder0.b(descriptor0, 0);
                // Setting bit 1 tells the constructor the key arrived; input without key leaves
                // seen at 0, and construction then fails.
                seen |= 0x00000001;
            }
        }

        // The structure is closed before the request is built.
        decoder0.k(descriptor0);

        return new ActivateRequest(seen, key);
    }
}
