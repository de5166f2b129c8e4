/*
 * Pairs a host name with a tunnel configuration in final fields. equals compares both through
 * null-tolerant Objects helpers, and hashCode combines hostName's hash × 31 with the
 * configuration's hash, so equal instances always hash alike.
 */
package app.dns2;

import java.util.Objects;

import app.tunnel2.TunnelConfiguration;

public final class TunnelDetails {
    public final String hostName;
    public final TunnelConfiguration tunnelConfiguration;

    public TunnelDetails(String hostName, TunnelConfiguration tunnelConfiguration) {
        this.hostName = hostName;
        this.tunnelConfiguration = tunnelConfiguration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TunnelDetails)) {
            return false;
        }
        TunnelDetails other = (TunnelDetails) o;
        return Objects.equals(hostName, other.hostName)
                && Objects.equals(tunnelConfiguration, other.tunnelConfiguration);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(hostName) * 31 + Objects.hashCode(tunnelConfiguration);
    }

    @Override
    public String toString() {
        return "TunnelDetails(hostName=" + hostName + ", tunnelConfiguration=" + tunnelConfiguration + ")";
    }
}
