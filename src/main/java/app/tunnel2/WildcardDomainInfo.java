/*
 * Holds a wildcard domain reached through an endpoint, along with an exceptions list that may be
 * null. withWildcardDomain makes a new instance that keeps the endpoint and the same list object
 * but swaps in a new domain. Equality and hashing cover all three fields.
 */
package app.tunnel2;

import kotlin.jvm.internal.Intrinsics;
import textutil.Strings;

import java.util.List;

public final class WildcardDomainInfo {
    public final List exceptions;
    public final String endpoint;
    public final String wildcardDomain;

    public WildcardDomainInfo(String endpoint, String wildcardDomain, List exceptions) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(wildcardDomain, "wildcardDomain");
        this.endpoint = endpoint;
        this.wildcardDomain = wildcardDomain;
        this.exceptions = exceptions;
    }

    /**
     * The new domain is not checked in this method, but the constructor checks it, so null still
     * throws.
     */
    public static WildcardDomainInfo withWildcardDomain(WildcardDomainInfo wildcardDomainInfo, String wildcardDomain) {
        // The same list reference is passed on, so both instances see any later change to it.
        List list = wildcardDomainInfo.exceptions;
        String endpoint = wildcardDomainInfo.endpoint;
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        return new WildcardDomainInfo(endpoint, wildcardDomain, list);
    }

    public final String getEndpoint() {
        return this.endpoint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WildcardDomainInfo)) {
            return false;
        }
        WildcardDomainInfo wildcardDomainInfo = (WildcardDomainInfo) obj;
        if (!Intrinsics.areEqual(this.endpoint, wildcardDomainInfo.endpoint) || !Intrinsics.areEqual(this.wildcardDomain, wildcardDomainInfo.wildcardDomain) || !Intrinsics.areEqual(this.exceptions, wildcardDomainInfo.exceptions)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Strings.hashWith receives the endpoint hash times 31, the multiplier 31 and the
        // wildcardDomain, and the exceptions hash is added afterwards (0 when the list is null).
        return (this.exceptions == null ? 0 : this.exceptions.hashCode()) + Strings.hashWith(this.endpoint.hashCode() * 31, 31, this.wildcardDomain);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("WildcardDomainInfo(endpoint=");
        sb.append(this.endpoint);
        sb.append(", wildcardDomain=");
        sb.append(this.wildcardDomain);
        sb.append(", exceptions=");
        // The list is printed with its own toString, and a null list prints as "null".
        sb.append(this.exceptions);
        sb.append(")");
        return sb.toString();
    }
}
