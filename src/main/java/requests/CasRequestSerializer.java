/*
 * Serializer for CasRequest over a four-element descriptor: customer_id, device_id and kid are
 * required, nonce is optional. b writes the three strings at indexes 0 to 2, then the nonce at
 * index 3 when it is non-null or w asks for it. d reads indexes until -1, records each element
 * read as a bit in seen, and passes the mask to CasRequest's mask-checking constructor.
 */
package requests;

import L6.A_2;
import L6.X_2;
import L6.i0_2;

import N6.t_2;

public final class CasRequestSerializer implements A_2 {
    public static final CasRequestSerializer instance = new CasRequestSerializer();

    private static final J6.g_2 descriptor;

    @Override
    public final kotlinx.serialization.KSerializer[] a() {
        kotlinx.serialization.KSerializer stringSerializer = i0_2.a;

        // The nonce slot is wrapped by b7.k.E, unlike the three required strings, matching its
        // optional element in the descriptor.
        return new kotlinx.serialization.KSerializer[]{stringSerializer, stringSerializer, stringSerializer, b7.k.E(stringSerializer)};
    }

    static {
        X_2 descriptor0 = new X_2("com.akamai.android.calviren.core.network.model.requests.CasRequest", instance, 4);

        descriptor0.l("customer_id", false);
        descriptor0.l("device_id", false);
        descriptor0.l("kid", false);
        // true marks nonce optional, so decoded input may omit it and the request then holds null.
        descriptor0.l("nonce", true);

        descriptor = descriptor0;
    }

    @Override
    public final void b(t_2 encoder, Object value) {
        CasRequest casRequest = (CasRequest) value;

        e6.j_2.f(encoder, "encoder");

        e6.j_2.f(casRequest, "value");

        J6.g_2 descriptor0 = descriptor;

        t_2 encoder0 = encoder.a(descriptor0);

        encoder0.u(descriptor0, 0, casRequest.customerId);

        encoder0.u(descriptor0, 1, casRequest.deviceId);

        encoder0.u(descriptor0, 2, casRequest.kid);

        // With a null nonce and w returning false, element 3 is left out of the output entirely.
        if (encoder0.w(descriptor0, 3) || casRequest.nonce != null) encoder0.p(descriptor0, 3, i0_2.a, casRequest.nonce);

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

        int seen = 0;
        String customerId = null;
        String deviceId = null;
        String kid = null;
        String nonce = null;

        while (reading) {
            int index = decoder0.g(descriptor0);

            if (index == -1) reading = false;
            else if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        // Any index above 3 stops decoding with UnknownFieldException.
                        if (index != 3) throw new kotlinx.serialization.UnknownFieldException(index);

                        // The string serializer and the nonce read so far are both passed to m.
                        nonce = (String) decoder0.m(descriptor0, 3, i0_2.a, nonce);

                        seen |= 0x00000008;
                    } else {
                        kid = decoder0.b(descriptor0, 2);

                        seen |= 0x00000004;
                    }
                } else {
                    deviceId = decoder0.b(descriptor0, 1);

                    seen |= 0x00000002;
                }
            } else {
                customerId = decoder0.b(descriptor0, 0);

                seen |= 0x00000001;
            }
        }

        decoder0.k(descriptor0);

        // The mask, not the nulls, tells the constructor which fields arrived; e.g. input with
        // only customer_id and device_id gives seen 3, and construction fails.
        return new CasRequest(seen, customerId, deviceId, kid, nonce);
    }
}
