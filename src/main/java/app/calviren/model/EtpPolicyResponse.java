/*
 * Holds a policy reply with two required strings, a required int port and an optional lockdown
 * policy. It is rebuilt from the bitmask that EtpPolicyResponseSerializer.d produces: bits 1, 2
 * and 4 cover the required fields and bit 8 covers lockdownPolicy. The constructor takes dotPort
 * before the strings, unlike the field order.
 */
package app.calviren.model;

import animation.IntCombiner;
import app.util.Strings;
import L6.V_2;

@kotlinx.serialization.Serializable
public final class EtpPolicyResponse {
    public static final EtpPolicyResponseCompanion Companion = new EtpPolicyResponseCompanion();
    public final String httpProxy;
    public final String dotMode;
    public final int dotPort;
    public final String lockdownPolicy;

    /**
     * A missing required bit stops construction: V_2.h runs and, should it return, throw null
     * raises a NullPointerException. For example, bitmask 5 (dotMode absent) gives 5 & 7 = 5, not
     * 7.
     */
    public EtpPolicyResponse(int bitmask, int dotPort, String httpProxy, String dotMode, String lockdownPolicy) {
        // The first three fields are required, lockdownPolicy is optional
        if (7 != (bitmask & 7)) {
            V_2.h(bitmask, 7, EtpPolicyResponseSerializer.INSTANCE.c());
            throw null;
        }
        this.httpProxy = httpProxy;
        this.dotMode = dotMode;
        this.dotPort = dotPort;
        // When bit 8 is clear, lockdownPolicy is null, so bitmask 7 yields null and 15 keeps the
        // passed value.
        if ((bitmask & 8) == 0) {
            this.lockdownPolicy = null;
        } else {
            this.lockdownPolicy = lockdownPolicy;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EtpPolicyResponse)) return false;
        EtpPolicyResponse rhs = (EtpPolicyResponse) other;
        if (!e6.j_2.a(httpProxy, rhs.httpProxy)) return false;
        if (!e6.j_2.a(dotMode, rhs.dotMode)) return false;
        if (dotPort != rhs.dotPort) return false;
        return e6.j_2.a(lockdownPolicy, rhs.lockdownPolicy);
    }

    @Override
    public final int hashCode() {
        // httpProxy and dotMode must be non-null here; dotPort is folded in through
        // IntCombiner.combine with 31, and a null lockdownPolicy adds 0.
        int result = Strings.combineHash(httpProxy.hashCode() * 31, 31, dotMode);
        int h = IntCombiner.combine(dotPort, result, 31);
        return h + (lockdownPolicy == null ? 0 : lockdownPolicy.hashCode());
    }

    @Override
    public final String toString() {
        return Z1.v_2.n(new StringBuilder("EtpPolicyResponse(httpProxy=")
                .append(httpProxy)
                .append(", dotMode=")
                .append(dotMode)
                .append(", dotPort=")
                .append(dotPort)
                .append(", lockdownPolicy="), lockdownPolicy, ")");
    }
}
