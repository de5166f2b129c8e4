/*
 * Serializes UcsActivationProfileData as three required string elements. c returns the descriptor
 * built once in the static block, and a gives one string serializer per index. b writes the fields
 * in index order, and d reads them into locals, marking each with a bit for the constructor's
 * check.
 */
package app.calviren.model;

import L6.X_2;
import L6.i0_2;

public final class UcsActivationProfileDataSerializer implements L6.A_2 {
    public static final UcsActivationProfileDataSerializer INSTANCE = new UcsActivationProfileDataSerializer();
    private static final J6.g_2 descriptor;

    static {
        X_2 x = new X_2("com.akamai.android.calviren.core.network.model.UcsActivationProfileData", INSTANCE, 3);
        // All three names are flagged false, matching the constructor's mask of 7; their order
        // fixes the indices 0 to 2 used by b and d.
        x.l("certificate", false);
        x.l("customer", false);
        x.l("cid", false);
        descriptor = x;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] a() {
        kotlinx.serialization.KSerializer s = i0_2.a;
        return new kotlinx.serialization.KSerializer[]{s, s, s};
    }

    @Override
    public final void b(N6.t_2 encoder, Object value) {
        UcsActivationProfileData self = (UcsActivationProfileData) value;
        e6.j_2.f(encoder, "encoder");
        e6.j_2.f(self, "value");
        J6.g_2 desc = descriptor;
        N6.t_2 output = encoder.a(desc);
        output.u(desc, 0, self.certificate);
        output.u(desc, 1, self.customer);
        output.u(desc, 2, self.cid);
        // b ends with output.v on the same descriptor after the last element, just as d ends with
        // input.k.
        output.v(desc);
    }

    @Override
    public final J6.g_2 c() {
        return descriptor;
    }

    @Override
    public final Object d(K6.b_2 decoder) {
        e6.j_2.f(decoder, "decoder");
        J6.g_2 desc = descriptor;
        K6.a_2 input = decoder.A(desc);
        int bitmask = 0;
        String certificate = null;
        String customer = null;
        String cid = null;
        boolean running = true;
        while (running) {
            // input.g drives the loop: -1 ends it, 0 to 2 set bits 1, 2 and 4, and any other index
            // throws UnknownFieldException, so reading certificate, customer and cid gives bitmask
            // 7.
            int idx = input.g(desc);
            switch (idx) {
                case -1: running = false; break;
                case 0: certificate = input.b(desc, 0); bitmask |= 1; break;
                case 1: customer = input.b(desc, 1); bitmask |= 2; break;
                case 2: cid = input.b(desc, 2); bitmask |= 4; break;
                default: throw new kotlinx.serialization.UnknownFieldException(idx);
            }
        }
        input.k(desc);
        return new UcsActivationProfileData(bitmask, certificate, customer, cid);
    }
}
