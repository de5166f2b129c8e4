/*
 * Holds a tunnel endpoint, the token strings issued for it and an expiry. Only the endpoint is
 * checked for null, and each other field may be null. Equality checks all eight fields in
 * constructor-parameter order, and hashing folds them in that same order with multiplier 31.
 */
package app.tunnel2;

import kotlin.jvm.internal.Intrinsics;

public final class TunnelToken {
    public final String accessToken;
    public final String dqToken;
    public final String edgeToken;
    public final String endpoint;
    /**
     * The expiry is a boxed Long, so a missing expiry can be held as null.
     */
    public final Long expiryIn;
    public final String idToken;
    public final String mdnsToken;
    public final String tokenType;

    /**
     * The parameter order differs from the field declaration order; callers must pass endpoint
     * first and expiryIn last.
     */
    public TunnelToken(String endpoint, String accessToken, String dqToken, String mdnsToken, String tokenType, String edgeToken, String idToken, Long expiryIn) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        this.endpoint = endpoint;
        this.accessToken = accessToken;
        this.dqToken = dqToken;
        this.mdnsToken = mdnsToken;
        this.tokenType = tokenType;
        this.edgeToken = edgeToken;
        this.idToken = idToken;
        this.expiryIn = expiryIn;
    }

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TunnelToken)) {
            return false;
        }
        TunnelToken tunnelToken = (TunnelToken) obj;
        if (!Intrinsics.areEqual(this.endpoint, tunnelToken.endpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessToken, tunnelToken.accessToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dqToken, tunnelToken.dqToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mdnsToken, tunnelToken.mdnsToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tokenType, tunnelToken.tokenType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.edgeToken, tunnelToken.edgeToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idToken, tunnelToken.idToken)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.expiryIn, tunnelToken.expiryIn)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Each nullable field adds 0 when null before the running value is multiplied by 31 again,
        // so a token with only an endpoint hashes as the endpoint hash times 31 to the seventh
        // power.
        int hashCode = this.endpoint.hashCode() * 31;
        int expiryHash = 0;
        String access = this.accessToken;
        int accessHash = (hashCode + (access == null ? 0 : access.hashCode())) * 31;
        String dq = this.dqToken;
        int dqHash = (accessHash + (dq == null ? 0 : dq.hashCode())) * 31;
        String mdns = this.mdnsToken;
        int mdnsHash = (dqHash + (mdns == null ? 0 : mdns.hashCode())) * 31;
        String type = this.tokenType;
        int typeHash = (mdnsHash + (type == null ? 0 : type.hashCode())) * 31;
        String edge = this.edgeToken;
        int edgeHash = (typeHash + (edge == null ? 0 : edge.hashCode())) * 31;
        String id = this.idToken;
        int idHash = (edgeHash + (id == null ? 0 : id.hashCode())) * 31;
        Long expiry = this.expiryIn;
        if (expiry != null) {
            // A null expiry contributes 0.
            expiryHash = expiry.hashCode();
        }
        return idHash + expiryHash;
    }

    public final String toString() {
        // The returned text contains each token string exactly as stored.
        StringBuilder sb = new StringBuilder("TunnelToken(endpoint=");
        sb.append(this.endpoint);
        sb.append(", accessToken=");
        sb.append(this.accessToken);
        sb.append(", dqToken=");
        sb.append(this.dqToken);
        sb.append(", mdnsToken=");
        sb.append(this.mdnsToken);
        sb.append(", tokenType=");
        sb.append(this.tokenType);
        sb.append(", edgeToken=");
        sb.append(this.edgeToken);
        sb.append(", idToken=");
        sb.append(this.idToken);
        sb.append(", expiryIn=");
        sb.append(this.expiryIn);
        sb.append(")");
        return sb.toString();
    }
}
