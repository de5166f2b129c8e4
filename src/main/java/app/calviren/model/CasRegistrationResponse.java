/*
 * Holds the five string fields of a registration reply and rebuilds them from the presence bitmask
 * that CasRegistrationResponseSerializer.d produces, with bit 1, 2, 4, 8 or 16 set as each field
 * arrives. Equality, hashing and text output walk the fields in declaration order.
 */
package app.calviren.model;

import app.util.Strings;
import L6.V_2;

@kotlinx.serialization.Serializable
public final class CasRegistrationResponse {
    public static final CasRegistrationResponseCompanion Companion = new CasRegistrationResponseCompanion();
    public final String deviceId;
    public final String key;
    public final String keyId;
    public final String keyType;
    public final String customerId;

    /**
     * Bits 1 to 8 must all be set or construction never completes: V_2.h runs with the descriptor
     * and, should it return, throw null raises a NullPointerException. For example, bitmask 11
     * (key_id absent) gives 11 & 15 = 11, not 15.
     */
    public CasRegistrationResponse(int bitmask, String deviceId, String key, String keyId, String keyType, String customerId) {
        // The first four fields are required, customerId is optional
        if (15 != (bitmask & 15)) {
            V_2.h(bitmask, 15, CasRegistrationResponseSerializer.INSTANCE.c());
            throw null;
        }
        this.deviceId = deviceId;
        this.key = key;
        this.keyId = keyId;
        this.keyType = keyType;
        // When bit 16 is clear, customerId is null whatever argument came in, so bitmask 15 gives
        // null and 31 keeps the value.
        if ((bitmask & 16) == 0) {
            this.customerId = null;
        } else {
            this.customerId = customerId;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CasRegistrationResponse)) return false;
        CasRegistrationResponse rhs = (CasRegistrationResponse) other;
        if (!e6.j_2.a(deviceId, rhs.deviceId)) return false;
        if (!e6.j_2.a(key, rhs.key)) return false;
        if (!e6.j_2.a(keyId, rhs.keyId)) return false;
        if (!e6.j_2.a(keyType, rhs.keyType)) return false;
        return e6.j_2.a(customerId, rhs.customerId);
    }

    @Override
    public final int hashCode() {
        // deviceId has hashCode called on it directly, so it must be non-null; the other strings
        // go through Strings.combineHash with 31, and a null customerId adds 0.
        int h = Strings.combineHash(Strings.combineHash(Strings.combineHash(deviceId.hashCode() * 31, 31, key),
                31, keyId), 31, keyType);
        return h + (customerId == null ? 0 : customerId.hashCode());
    }

    @Override
    public final String toString() {
        return Z1.v_2.n(new StringBuilder("CasRegistrationResponse(deviceId=")
                .append(deviceId)
                .append(", key=")
                .append(key)
                .append(", keyId=")
                .append(keyId)
                .append(", keyType=")
                .append(keyType)
                .append(", customerId="), customerId, ")");
    }
}
