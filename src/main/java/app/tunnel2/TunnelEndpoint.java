/*
 * Pairs a non-null hostname with a list of TunnelConfiguration entries that may be null. Equality
 * compares both fields, and a null list hashes as 0.
 */
package app.tunnel2;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class TunnelEndpoint {
    public final List<TunnelConfiguration> configuration;
    public final String hostname;

    public TunnelEndpoint(String hostname, List configuration) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        this.hostname = hostname;
        this.configuration = configuration;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TunnelEndpoint)) {
            return false;
        }
        TunnelEndpoint tunnelEndpoint = (TunnelEndpoint) obj;
        if (!Intrinsics.areEqual(this.hostname, tunnelEndpoint.hostname)) {
            return false;
        }
        return Intrinsics.areEqual(this.configuration, tunnelEndpoint.configuration);
    }

    public final int hashCode() {
        // The result is 31 times the hostname hash plus the list hash, and the list hash is built
        // from each TunnelConfiguration.hashCode.
        return (this.configuration == null ? 0 : this.configuration.hashCode()) + (this.hostname.hashCode() * 31);
    }

    public final String toString() {
        // The output includes each configuration's multi-line toString text.
        return "TunnelEndpoint(hostname=" + this.hostname + ", configuration=" + this.configuration + ")";
    }
}
