/*
 * Holds three required strings for an activation profile, rebuilt from the bitmask that
 * UcsActivationProfileDataSerializer.d produces with bits 1, 2 and 4; there is no optional field.
 */
package app.calviren.model;

import app.util.Strings;
import L6.V_2;

@kotlinx.serialization.Serializable
public final class UcsActivationProfileData {
    public static final UcsActivationProfileDataCompanion Companion = new UcsActivationProfileDataCompanion();
    public final String certificate;
    public final String customer;
    public final String cid;

    /**
     * Mask 7 needs all three bits. Bitmask 6 (certificate missing) gives 6 & 7 = 6, so
     * construction stops at V_2.h or, should that return, at the NullPointerException from throw
     * null.
     */
    public UcsActivationProfileData(int bitmask, String certificate, String customer, String cid) {
        // All three fields are required
        if (7 != (bitmask & 7)) {
            V_2.h(bitmask, 7, UcsActivationProfileDataSerializer.INSTANCE.c());
            throw null;
        }
        this.certificate = certificate;
        this.customer = customer;
        this.cid = cid;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof UcsActivationProfileData)) return false;
        UcsActivationProfileData rhs = (UcsActivationProfileData) other;
        return e6.j_2.a(certificate, rhs.certificate)
                && e6.j_2.a(customer, rhs.customer)
                && e6.j_2.a(cid, rhs.cid);
    }

    @Override
    public final int hashCode() {
        // certificate and cid have hashCode called on them directly and customer goes through
        // Strings.combineHash, so all three must be non-null; cid's hash is added last with no
        // further multiply.
        int result = Strings.combineHash(certificate.hashCode() * 31, 31, customer);
        return cid.hashCode() + result;
    }

    @Override
    public final String toString() {
        return Z1.v_2.n(new StringBuilder("UcsActivationProfileData(certificate=")
                .append(certificate)
                .append(", customer=")
                .append(customer)
                .append(", cid="), cid, ")");
    }
}
