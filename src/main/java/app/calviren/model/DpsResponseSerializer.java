/*
 * Serializes DpsResponse, whose only element is the optional, nullable reason at index 0. b writes
 * it when it is present or when output.w asks for it, and d reads it into a bitmask that the
 * constructor uses to decide whether to keep it.
 */
package app.calviren.model;

import L6.X_2;
import L6.i0_2;

public final class DpsResponseSerializer implements L6.A_2 {
    public static final DpsResponseSerializer INSTANCE = new DpsResponseSerializer();
    private static final J6.g_2 descriptor;

    static {
        X_2 x = new X_2("com.akamai.android.calviren.core.network.model.DpsResponse", INSTANCE, 1);
        // The true flag marks reason as optional, matching the constructor's test of bit 1.
        x.l("reason", true);
        descriptor = x;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] a() {
        // The single serializer is wrapped by b7.k.E because reason may be null.
        return new kotlinx.serialization.KSerializer[]{b7.k.E(i0_2.a)};
    }

    @Override
    public final void b(N6.t_2 encoder, Object value) {
        DpsResponse self = (DpsResponse) value;
        e6.j_2.f(encoder, "encoder");
        e6.j_2.f(self, "value");
        J6.g_2 desc = descriptor;
        N6.t_2 output = encoder.a(desc);
        boolean shouldEncodeReason = output.w(desc, 0);
        if (shouldEncodeReason || self.reason != null) {
            output.p(desc, 0, i0_2.a, self.reason);
        }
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
        String reason = null;
        boolean running = true;
        while (running) {
            int idx = input.g(desc);
            switch (idx) {
                case -1: running = false; break;
                // Assigning 1 rather than OR-ing it in works only while reason is the sole
                // element; with a second element, an earlier bit would be lost.
                case 0: reason = (String) input.m(desc, 0, i0_2.a, reason); bitmask = 1; break;
                default: throw new kotlinx.serialization.UnknownFieldException(idx);
            }
        }
        input.k(desc);
        return new DpsResponse(bitmask, reason);
    }
}
