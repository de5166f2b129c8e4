/*
 * Immutable value holding a certificate string, an optional private key and an expiry instant.
 * Equality and hashing go field by field, so two profiles with the same three values work as the
 * same map key or set entry.
 */
package galreria;

import kotlinx.datetime.Instant;
import e6.Intrinsics;

import java.security.PrivateKey;

public final class ActivationProfile {
    public final String certificate;

    public final PrivateKey privateKey;

    public final Instant expiry;

    /**
     * certificate and expiry are passed to Intrinsics.f with their names; privateKey is not, and
     * hashCode treats a null key as 0.
     */
    public ActivationProfile(String certificate, PrivateKey privateKey, Instant expiry) {
        Intrinsics.f(certificate, "certificate");
        Intrinsics.f(expiry, "expiry");
        this.certificate = certificate;
        this.privateKey = privateKey;
        this.expiry = expiry;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ActivationProfile) {
                ActivationProfile other = (ActivationProfile) obj;
                String otherCertificate = other.certificate;
                if (!Intrinsics.areEqual(this.certificate, otherCertificate)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.privateKey, other.privateKey)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.expiry, other.expiry)) {
                    return false;
                } else {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines as (certificate*31 + key)*31 + expiry; e.g. hashes 1, null and 5 give (0+31)*31
        // + 5 = 966.
        int hash = this.certificate.hashCode() * 31;
        int hash2 = ((this.privateKey == null ? 0 : this.privateKey.hashCode()) + hash) * 31;
        int hash3 = this.expiry.hashCode();
        return hash2 + hash3;
    }

    @Override
    public final String toString() {
        return "ActivationProfile(certificate=" + this.certificate + ", privateKey=" + this.privateKey + ", expiry=" + this.expiry + ")";
    }
}
