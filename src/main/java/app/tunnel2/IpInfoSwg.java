/*
 * Links an original IP, a hostname and a synthetic IP, and the constructor rejects null for any of
 * them. Getters expose only the original IP and the hostname, while equality, hashing and toString
 * cover all three fields. The hash folds the fields in declaration order with multiplier 31.
 */
package app.tunnel2;

import activationstate.Builders;
import kotlin.jvm.internal.Intrinsics;
import textutil.Strings;

public final class IpInfoSwg {
    public final String originalIp;
    public final String hostname;
    public final String syntheticIp;

    public IpInfoSwg(String originalIp, String hostname, String syntheticIp) {
        Intrinsics.checkNotNullParameter(originalIp, "originalIp");
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        Intrinsics.checkNotNullParameter(syntheticIp, "syntheticIp");
        this.originalIp = originalIp;
        this.hostname = hostname;
        this.syntheticIp = syntheticIp;
    }

    public final String getHostname() {
        return this.hostname;
    }

    public final String getOriginalIp() {
        return this.originalIp;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IpInfoSwg)) {
            return false;
        }
        IpInfoSwg ipInfoSwg = (IpInfoSwg) obj;
        if (!Intrinsics.areEqual(this.originalIp, ipInfoSwg.originalIp)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hostname, ipInfoSwg.hostname)) {
            return false;
        }
        return Intrinsics.areEqual(this.syntheticIp, ipInfoSwg.syntheticIp);
    }

    public final int hashCode() {
        // Strings.hashWith receives the originalIp hash times 31, the multiplier 31 and the
        // hostname, and the syntheticIp hash is added afterwards.
        int hashCode = Strings.hashWith(this.originalIp.hashCode() * 31, 31, this.hostname);
        return this.syntheticIp.hashCode() + hashCode;
    }

    public final String toString() {
        // The printed prefix is spelled IPInfoSwg, with different casing from the class name, so
        // text matching on logs must use that form.
        StringBuilder sb = new StringBuilder("IPInfoSwg(originalIp=");
        sb.append(this.originalIp);
        sb.append(", hostname=");
        sb.append(this.hostname);
        sb.append(", syntheticIp=");
        // The syntheticIp and the closing parenthesis go to Builders.appendStringAndBuild, whose
        // result is returned.
        return Builders.appendStringAndBuild(sb, this.syntheticIp, ")");
    }
}
