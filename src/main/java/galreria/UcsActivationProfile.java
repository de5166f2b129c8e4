/*
 * Immutable value pairing a certificate and an expiry instant with an optional customer id and
 * connector id. Equality compares all four fields, and hashing folds them in the same order,
 * treating either null id as 0.
 */
package galreria;

import kotlinx.datetime.Instant;
import e6.Intrinsics;

public final class UcsActivationProfile {
    public final String certificate;
    public final Instant expiry;
    public final String customerId;
    public final String connectorId;

    /**
     * Only certificate and expiry are passed to Intrinsics.f; the two ids may be left null, which
     * hashCode handles.
     */
    public UcsActivationProfile(String certificate, Instant expiry, String customerId, String connectorId) {
        Intrinsics.f(certificate, "certificate");
        Intrinsics.f(expiry, "expiry");
        this.certificate = certificate;
        this.expiry = expiry;
        this.customerId = customerId;
        this.connectorId = connectorId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof UcsActivationProfile)) {
            return false;
        } else {
            UcsActivationProfile profile = (UcsActivationProfile)obj;
            if (!Intrinsics.areEqual(this.certificate, profile.certificate)) {
                return false;
            } else if (!Intrinsics.areEqual(this.expiry, profile.expiry)) {
                return false;
            } else if (!Intrinsics.areEqual(this.customerId, profile.customerId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.connectorId, profile.connectorId)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Computes ((certificate*31 + expiry)*31 + customerId)*31 + connectorId; e.g. hashes 1 and
        // 2 with a null customer id and connector hash 3 give (2+31)*31 = 1023, then 1023*31 + 3 =
        // 31716.
        int certificateHash = this.certificate.hashCode() * 31;
        int hash = this.expiry.hashCode();
        String optional = this.customerId;
        hash = (hash + certificateHash) * 31 + (optional == null ? 0 : optional.hashCode());
        optional = this.connectorId;
        return hash * 31 +  (optional == null ? 0 : optional.hashCode());
    }

    @Override
    public final String toString() {
        return "UcsActivationProfile(certificate=" + this.certificate + ", expiry=" + this.expiry + ", customerId=" + this.customerId + ", connectorId=" + this.connectorId + ")";
    }
}
