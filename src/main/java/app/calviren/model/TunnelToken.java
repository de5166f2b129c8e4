/*
 * Holds a token set of six strings and a long expiry, all required, rebuilt from the bitmask that
 * TunnelTokenSerializer.d produces with one bit per field, from 1 up to 64. Equality, hashing and
 * text output cover all seven fields in declaration order.
 */
package app.calviren.model;

import app.util.Strings;
import L6.V_2;

@kotlinx.serialization.Serializable
public final class TunnelToken {
    public static final TunnelTokenCompanion Companion = new TunnelTokenCompanion();
    public final String dqToken;
    public final String accessToken;
    public final String mdnsToken;
    public final String tokenType;
    public final String edgeToken;
    public final String idToken;
    public final long expiresIn;

    /**
     * Mask 127 is 1+2+4+8+16+32+64, so every field must have arrived. A token missing only
     * expires_in gives 63, and 63 & 127 = 63 fails the check, leading to V_2.h and, should that
     * return, a NullPointerException from throw null.
     */
    public TunnelToken(int bitmask, String dqToken, String accessToken, String mdnsToken, String tokenType,
                       String edgeToken, String idToken, long expiresIn) {
        // All seven fields are required
        if (127 != (bitmask & 127)) {
            V_2.h(bitmask, 127, TunnelTokenSerializer.INSTANCE.c());
            throw null;
        }
        this.dqToken = dqToken;
        this.accessToken = accessToken;
        this.mdnsToken = mdnsToken;
        this.tokenType = tokenType;
        this.edgeToken = edgeToken;
        this.idToken = idToken;
        this.expiresIn = expiresIn;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof TunnelToken)) return false;
        TunnelToken rhs = (TunnelToken) other;
        if (!e6.j_2.a(dqToken, rhs.dqToken)) return false;
        if (!e6.j_2.a(accessToken, rhs.accessToken)) return false;
        if (!e6.j_2.a(mdnsToken, rhs.mdnsToken)) return false;
        if (!e6.j_2.a(tokenType, rhs.tokenType)) return false;
        if (!e6.j_2.a(edgeToken, rhs.edgeToken)) return false;
        if (!e6.j_2.a(idToken, rhs.idToken)) return false;
        return expiresIn == rhs.expiresIn;
    }

    @Override
    public final int hashCode() {
        // All six strings must be non-null: dqToken has hashCode called directly and the rest go
        // through Strings.combineHash with 31. The expiry adds Long.hashCode, which XORs its high
        // and low 32 bits.
        int result = Strings.combineHash(Strings.combineHash(Strings.combineHash(Strings.combineHash(
                Strings.combineHash(dqToken.hashCode() * 31, 31, accessToken), 31, mdnsToken), 31, tokenType),
                31, edgeToken), 31, idToken);
        return Long.hashCode(expiresIn) + result;
    }

    @Override
    public final String toString() {
        // The labels are shortened forms such as dq and access rather than the field names; the
        // builder, closing parenthesis and expiry go to Z1.v_2.m.
        return Z1.v_2.m(new StringBuilder("TunnelToken(dq=")
                .append(dqToken)
                .append(", access=")
                .append(accessToken)
                .append(", mdns=")
                .append(mdnsToken)
                .append(", type=")
                .append(tokenType)
                .append(", edge=")
                .append(edgeToken)
                .append(", idToken=")
                .append(idToken)
                .append(", expiresIn="), ")", expiresIn);
    }
}
