/*
 * Maps CasRegistrationResponse to and from the serialization format field by field. c exposes the
 * descriptor built once in the static block, a lists one serializer per element index, b writes an
 * instance, and d reads one back while recording in a bitmask which indices arrived, which the
 * constructor then checks.
 */
package app.calviren.model;

import L6.X_2;
import L6.i0_2;

public final class CasRegistrationResponseSerializer implements L6.A_2 {
    public static final CasRegistrationResponseSerializer INSTANCE = new CasRegistrationResponseSerializer();
    private static final J6.g_2 descriptor;

    static {
        // Names are registered in index order 0 to 4, which must match the indices used in b and
        // d; only customer_id is flagged true, the same field the constructor lets be absent.
        X_2 x = new X_2("com.akamai.android.calviren.core.network.model.CasRegistrationResponse", INSTANCE, 5);
        x.l("device_id", false);
        x.l("key", false);
        x.l("key_id", false);
        x.l("key_type", false);
        x.l("customer_id", true);
        descriptor = x;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] a() {
        kotlinx.serialization.KSerializer s = i0_2.a;
        // Only index 4 has b7.k.E applied to the string serializer, matching the one field that
        // may be null.
        return new kotlinx.serialization.KSerializer[]{s, s, s, s, b7.k.E(s)};
    }

    @Override
    public final void b(N6.t_2 encoder, Object value) {
        CasRegistrationResponse self = (CasRegistrationResponse) value;
        e6.j_2.f(encoder, "encoder");
        e6.j_2.f(self, "value");
        J6.g_2 desc = descriptor;
        N6.t_2 output = encoder.a(desc);
        output.u(desc, 0, self.deviceId);
        output.u(desc, 1, self.key);
        output.u(desc, 2, self.keyId);
        output.u(desc, 3, self.keyType);
        boolean shouldEncodeCustomer = output.w(desc, 4);
        // customer_id is written whenever it is non-null, and also when output.w returns true for
        // index 4 even though the value is null.
        if (shouldEncodeCustomer || self.customerId != null) {
            output.p(desc, 4, i0_2.a, self.customerId);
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
        String deviceId = null;
        String key = null;
        String keyId = null;
        String keyType = null;
        String customerId = null;
        boolean running = true;
        // The loop runs until input.g returns -1, and each index sets its own bit: a reply with
        // all five fields ends with bitmask 31, and one without customer_id ends with 15. Any
        // other index throws UnknownFieldException.
        while (running) {
            int idx = input.g(desc);
            switch (idx) {
                case -1: running = false; break;
                case 0: deviceId = input.b(desc, 0); bitmask |= 1; break;
                case 1: key = input.b(desc, 1); bitmask |= 2; break;
                case 2: keyId = input.b(desc, 2); bitmask |= 4; break;
                case 3: keyType = input.b(desc, 3); bitmask |= 8; break;
                case 4: customerId = (String) input.m(desc, 4, i0_2.a, customerId); bitmask |= 16; break;
                default: throw new kotlinx.serialization.UnknownFieldException(idx);
            }
        }
        // input.k is called before the constructor, so a missing required field is reported only
        // after the whole structure has been read.
        input.k(desc);
        return new CasRegistrationResponse(bitmask, deviceId, key, keyId, keyType, customerId);
    }
}
