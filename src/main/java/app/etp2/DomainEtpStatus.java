/*
 * Holds one domain's resolved address, status text, expiry value and optional synthetic address as
 * an immutable value with field-by-field equality. Every constructor ends in the five-argument
 * primary one, which rejects a null domainName. The convenience forms pass through the mask
 * constructor, which always leaves syntheticIp null. equals, hashCode and toString all cover the
 * same five fields, so two instances built from equal inputs match as map or set keys.
 */
package app.etp2;

import activationstate.Builders;
import kotlin.jvm.internal.Intrinsics;
import util.LongHashing;

public final class DomainEtpStatus {
    public final String domainName;
    public final String domainIp;
    public final String etpStatus;
    public final long expiryTime;
    public final String syntheticIp;

    /**
     * Primary constructor. Only domainName is checked, so domainIp, etpStatus and syntheticIp may
     * be null, and equals and hashCode allow for that.
     */
    public DomainEtpStatus(long expiryTime, String domainName, String domainIp, String etpStatus, String syntheticIp) {
        Intrinsics.checkNotNullParameter(domainName, "domainName");
        this.domainName = domainName;
        this.domainIp = domainIp;
        this.etpStatus = etpStatus;
        this.expiryTime = expiryTime;
        this.syntheticIp = syntheticIp;
    }

    // Bit 8 of the mask selects the default expiry time of 20
    public DomainEtpStatus(String domainName, String domainIp, String etpStatus, long expiryTime, int defaultsMask) {
        // Example: mask 8 with expiryTime 500 stores 20, while mask 0 stores 500. syntheticIp is
        // passed as null on this path.
        this((defaultsMask & 8) != 0 ? 20L : expiryTime, domainName, domainIp, etpStatus, null);
    }

    /** The Kotlin callers' form with the default expiry time (mask 8 above). */
    public DomainEtpStatus(String domainName, String domainIp, String etpStatus) {
        this(domainName, domainIp, etpStatus, 0L, 8);
    }

    /** The Kotlin callers' form with an expiry time (a TTL in seconds before DnsCache stores it). */
    public DomainEtpStatus(String domainName, String domainIp, String etpStatus, long expiryTime) {
        this(domainName, domainIp, etpStatus, expiryTime, 0);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DomainEtpStatus)) {
            return false;
        }
        DomainEtpStatus otherStatus = (DomainEtpStatus) other;
        String key = otherStatus.domainName;
        if (!Intrinsics.areEqual(this.domainName, key)) {
            return false;
        }
        // Intrinsics.areEqual is null-safe, so two null domainIp, etpStatus or syntheticIp values
        // count as equal.
        if (!Intrinsics.areEqual(this.domainIp, otherStatus.domainIp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.etpStatus, otherStatus.etpStatus)) {
            return false;
        }
        if (this.expiryTime != otherStatus.expiryTime) {
            return false;
        }
        if (!Intrinsics.areEqual(this.syntheticIp, otherStatus.syntheticIp)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // domainName needs no null guard because the primary constructor rejects null. The
        // nullable string fields each contribute 0 when null.
        int result = this.domainName.hashCode() * 31;
        String str = this.domainIp;
        int syntheticIpHash = 0;
        int hashCode = (result + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.etpStatus;
        // The expiry is folded into the running hash through LongHashing.addHash. syntheticIp's
        // hash is then added without a further multiply.
        int hash = LongHashing.addHash(this.expiryTime, (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31, 31);
        String str3 = this.syntheticIp;
        if (str3 != null) {
            syntheticIpHash = str3.hashCode();
        }
        return hash + syntheticIpHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DomainETPStatus(domainName=");
        sb.append(this.domainName);
        sb.append(", domainIp=");
        sb.append(this.domainIp);
        sb.append(", etpStatus=");
        sb.append(this.etpStatus);
        sb.append(", expiryTime=");
        sb.append(this.expiryTime);
        sb.append(", syntheticIp=");
        return Builders.appendLast(sb, this.syntheticIp, ")");
    }
}
