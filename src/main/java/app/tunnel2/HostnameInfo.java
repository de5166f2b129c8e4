/*
 * Holds an endpoint together with a hostname and an IP address, and the constructor rejects null
 * for any of the three. Equality compares the three strings in that order, and the hash folds them
 * with multiplier 31.
 */
package app.tunnel2;

import activationstate.Builders;
import kotlin.jvm.internal.Intrinsics;
import textutil.Strings;

public final class HostnameInfo {
    public final String endpoint;
    public final String hostname;
    public final String ipAddress;

    public HostnameInfo(String endpoint, String hostname, String ipAddress) {
        Intrinsics.checkNotNullParameter(endpoint, "endpoint");
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        Intrinsics.checkNotNullParameter(ipAddress, "ipAddress");
        this.endpoint = endpoint;
        this.hostname = hostname;
        this.ipAddress = ipAddress;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HostnameInfo)) {
            return false;
        }
        HostnameInfo hostnameInfo = (HostnameInfo) obj;
        if (!Intrinsics.areEqual(this.endpoint, hostnameInfo.endpoint)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hostname, hostnameInfo.hostname)) {
            return false;
        }
        return Intrinsics.areEqual(this.ipAddress, hostnameInfo.ipAddress);
    }

    public final int hashCode() {
        // Strings.hashWith receives the endpoint hash times 31, the multiplier 31 and the
        // hostname, and the ipAddress hash is then added to its result.
        int hashCode = Strings.hashWith(this.endpoint.hashCode() * 31, 31, this.hostname);
        return this.ipAddress.hashCode() + hashCode;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("HostnameInfo(endpoint=");
        sb.append(this.endpoint);
        sb.append(", hostname=");
        sb.append(this.hostname);
        sb.append(", ipAddress=");
        // The ipAddress and the closing parenthesis go to Builders.appendStringAndBuild, whose
        // result is the returned text.
        return Builders.appendStringAndBuild(sb, this.ipAddress, ")");
    }
}
