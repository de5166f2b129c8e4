/*
 * Converts EtpPolicyResponse field by field. c returns the descriptor built once in the static
 * block, and a gives the per-index serializers. b writes the four elements in index order, while d
 * reads them in whatever order they arrive, recording each as a bit before calling the
 * constructor.
 */
package app.calviren.model;

import L6.X_2;
import L6.i0_2;

public final class EtpPolicyResponseSerializer implements L6.A_2 {
    public static final EtpPolicyResponseSerializer INSTANCE = new EtpPolicyResponseSerializer();
    private static final J6.g_2 descriptor;

    static {
        X_2 x = new X_2("com.akamai.android.calviren.core.network.model.EtpPolicyResponse", INSTANCE, 4);
        // These names are the camelCase field names, unlike the snake_case names in the other
        // serializers. Index order 0 to 3 must match b and d, and only lockdownPolicy is flagged
        // optional.
        x.l("httpProxy", false);
        x.l("dotMode", false);
        x.l("dotPort", false);
        x.l("lockdownPolicy", true);
        descriptor = x;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] a() {
        kotlinx.serialization.KSerializer s = i0_2.a;
        kotlinx.serialization.KSerializer nullableString = b7.k.E(s);
        // Index 2 uses L6.F_2.a for the int port, and only index 3 wraps the string serializer
        // with b7.k.E.
        return new kotlinx.serialization.KSerializer[]{s, s, L6.F_2.a, nullableString};
    }

    @Override
    public final void b(N6.t_2 encoder, Object value) {
        EtpPolicyResponse self = (EtpPolicyResponse) value;
        e6.j_2.f(encoder, "encoder");
        e6.j_2.f(self, "value");
        J6.g_2 desc = descriptor;
        N6.t_2 output = encoder.a(desc);
        output.u(desc, 0, self.httpProxy);
        output.u(desc, 1, self.dotMode);
        // The port goes through output.l, with the index first and the descriptor last, an
        // argument order that differs from the string writes.
        output.l(2, self.dotPort, desc);
        boolean shouldEncodeLockdown = output.w(desc, 3);
        // lockdownPolicy is written when it is non-null, or when output.w returns true for index
        // 3.
        if (shouldEncodeLockdown || self.lockdownPolicy != null) {
            output.p(desc, 3, i0_2.a, self.lockdownPolicy);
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
        String httpProxy = null;
        String dotMode = null;
        int dotPort = 0;
        String lockdownPolicy = null;
        boolean running = true;
        while (running) {
            int idx = input.g(desc);
            switch (idx) {
                case -1: running = false; break;
                case 0: httpProxy = input.b(desc, 0); bitmask |= 1; break;
                case 1: dotMode = input.b(desc, 1); bitmask |= 2; break;
                // dotPort starts at 0, but that default never reaches a built object: if index 2
                // never arrives, bit 4 stays clear and the constructor rejects the mask.
                case 2: dotPort = input.B(desc, 2); bitmask |= 4; break;
                case 3: lockdownPolicy = (String) input.m(desc, 3, i0_2.a, lockdownPolicy); bitmask |= 8; break;
                default: throw new kotlinx.serialization.UnknownFieldException(idx);
            }
        }
        input.k(desc);
        return new EtpPolicyResponse(bitmask, dotPort, httpProxy, dotMode, lockdownPolicy);
    }
}
