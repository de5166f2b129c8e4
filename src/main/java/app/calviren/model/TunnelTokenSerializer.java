/*
 * Serializes TunnelToken as seven elements. c hands out the descriptor built once in the static
 * block, and a lists six string serializers plus L_2.a for the long. b writes every element with
 * no optional check, and d reads elements in whatever order input.g yields them, setting one bit
 * per index.
 */
package app.calviren.model;

import L6.L_2;
import L6.X_2;
import L6.i0_2;

public final class TunnelTokenSerializer implements L6.A_2 {
    public static final TunnelTokenSerializer INSTANCE = new TunnelTokenSerializer();
    private static final J6.g_2 descriptor;

    static {
        X_2 x = new X_2("com.akamai.android.calviren.core.network.model.TunnelToken", INSTANCE, 7);
        // Every name is flagged false, so none is optional, matching the constructor's demand for
        // the full mask of 127; the index each name gets here must stay in step with a, b and d.
        x.l("dq_token", false);
        x.l("access_token", false);
        x.l("mdns_token", false);
        x.l("token_type", false);
        x.l("edge_token", false);
        x.l("id_token", false);
        x.l("expires_in", false);
        descriptor = x;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] a() {
        kotlinx.serialization.KSerializer s = i0_2.a;
        return new kotlinx.serialization.KSerializer[]{s, s, s, s, s, s, L_2.a};
    }

    @Override
    public final void b(N6.t_2 encoder, Object value) {
        TunnelToken self = (TunnelToken) value;
        e6.j_2.f(encoder, "encoder");
        e6.j_2.f(self, "value");
        J6.g_2 desc = descriptor;
        N6.t_2 output = encoder.a(desc);
        output.u(desc, 0, self.dqToken);
        output.u(desc, 1, self.accessToken);
        output.u(desc, 2, self.mdnsToken);
        output.u(desc, 3, self.tokenType);
        output.u(desc, 4, self.edgeToken);
        output.u(desc, 5, self.idToken);
        // expiresIn is the only element written through output.n, the write used for the long.
        output.n(desc, 6, self.expiresIn);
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
        String dqToken = null;
        String accessToken = null;
        String mdnsToken = null;
        String tokenType = null;
        String edgeToken = null;
        String idToken = null;
        long expiresIn = 0L;
        boolean running = true;
        while (running) {
            // input.g returns -1 when no elements remain; any index outside -1 to 6 throws
            // UnknownFieldException rather than being skipped.
            int idx = input.g(desc);
            switch (idx) {
                case -1: running = false; break;
                case 0: dqToken = input.b(desc, 0); bitmask |= 1; break;
                case 1: accessToken = input.b(desc, 1); bitmask |= 2; break;
                case 2: mdnsToken = input.b(desc, 2); bitmask |= 4; break;
                case 3: tokenType = input.b(desc, 3); bitmask |= 8; break;
                case 4: edgeToken = input.b(desc, 4); bitmask |= 16; break;
                case 5: idToken = input.b(desc, 5); bitmask |= 32; break;
                // The long is read through input.w, and its bit 64 is the last of the seven, so a
                // complete token ends the loop with bitmask 127.
                case 6: expiresIn = input.w(desc, 6); bitmask |= 64; break;
                default: throw new kotlinx.serialization.UnknownFieldException(idx);
            }
        }
        // input.k ends reading before the constructor checks the mask, so a missing field is
        // reported only after the whole structure has been consumed.
        input.k(desc);
        return new TunnelToken(bitmask, dqToken, accessToken, mdnsToken, tokenType, edgeToken, idToken, expiresIn);
    }
}
