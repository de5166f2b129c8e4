/*
 * Serializable request with three required strings, customerId, deviceId and kid, and an optional
 * nonce. The public constructor checks the three required values; the mask constructor, called
 * from CasRequestSerializer.d, requires their bits and keeps nonce only when its bit is set. copy
 * rebuilds a request with the same identifiers and a different nonce.
 */
package requests;

import L6.V_2;

import Z1.v_2;

@kotlinx.serialization.Serializable
public final class CasRequest {
    public 
    static final CasRequestCompanion Companion = new CasRequestCompanion();

    public final String customerId;

    public final String deviceId;

    public final String kid;

    public final String nonce;

    public CasRequest(String customerId, String deviceId, String kid, String nonce) {
        e6.j_2.f(customerId, "customerId");
        e6.j_2.f(deviceId, "deviceId");
        e6.j_2.f(kid, "kid");

        this.customerId = customerId;
        this.deviceId = deviceId;
        this.kid = kid;
        this.nonce = nonce;
    }

    public CasRequest(int seen, String customerId, String deviceId, String kid, String nonce) {
        // 7 covers bits 1, 2 and 4 for customerId, deviceId and kid; e.g. seen 11 (binary 1011)
        // gives 11 & 7 = 3, so kid is missing and V_2.h is called.
        if (7 != (seen & 7)) {
            V_2.h(seen, 7, CasRequestSerializer.instance.c());

            throw null;
        }

        this.customerId = customerId;
        this.deviceId = deviceId;
        this.kid = kid;

        // With bit 8 clear, nonce is stored as null whatever argument was passed, matching its
        // absence in the input.
        if ((seen & 8) == 0) this.nonce = null;
        else this.nonce = nonce;
    }

    /**
     * Static helper that re-checks the source's three required fields and builds a fresh instance
     * with the given nonce, which may be null.
     */
    public static CasRequest copy(CasRequest request, String nonce) {
        String customerId = request.customerId;
        e6.j_2.f(customerId, "customerId");

        String deviceId = request.deviceId;
        e6.j_2.f(deviceId, "deviceId");

        String kid = request.kid;
        e6.j_2.f(kid, "kid");

        return new CasRequest(customerId, deviceId, kid, nonce);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CasRequest)) {
            return false;
        }
        CasRequest request = (CasRequest) o;
        if (!e6.j_2.a(this.customerId, request.customerId)) {
            return false;
        }
        if (!e6.j_2.a(this.deviceId, request.deviceId)) {
            return false;
        }
        if (!e6.j_2.a(this.kid, request.kid)) {
            return false;
        }
        return e6.j_2.a(this.nonce, request.nonce);
    }

    @Override
    public final int hashCode() {
        int result = A.V_2.d(A.V_2.d(this.customerId.hashCode() * 31, 31, this.deviceId), 31, this.kid);
        String nonce = this.nonce;
        // A null nonce adds 0, so requests that differ only by one having no nonce still hash by
        // their three identifiers.
        return result + (nonce == null ? 0 : nonce.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("CasRequest(customerId=");
        stringBuilder.append(this.customerId);
        stringBuilder.append(", deviceId=");
        stringBuilder.append(this.deviceId);
        stringBuilder.append(", kid=");
        stringBuilder.append(this.kid);
        stringBuilder.append(", nonce=");
        return v_2.n(stringBuilder, this.nonce, ")");
    }
}
