/*
 * Describes a websocket request as final fields set once in the constructor: host, tunnel id, mode
 * and access token, URL, destination port and IP, connection type, app version, OS, device and
 * transaction ids, wildcard domain and packet protocol. The constructor also derives
 * resolvedHostname from the connection type. equals, hashCode and toString cover the fifteen
 * constructor arguments but not the derived field.
 */
package app.dns2;

import java.util.Objects;

import app.tunnel2.TunnelMode;

public final class WebSocketRequest {
    public final String hostname;
    public final String tunnelId;
    public final TunnelMode tunnelMode;
    public final String tunnelHostname;
    public final String tunnelAccessToken;
    public final String url;
    public final int destPort;
    public final String destIp;
    public final String connectionType;
    public final String appVersion;
    public final String os;
    public final String deviceId;
    public final String txId;
    public final String wildcardDomain;
    public final String packetProtocol;
    // Wildcard connections use the wildcard domain, all others the tunnel hostname
    public final String resolvedHostname;

    public WebSocketRequest(String hostname, String tunnelId, TunnelMode tunnelMode, String tunnelHostname,
            String tunnelAccessToken, String url, int destPort, String destIp, String connectionType,
            String appVersion, String os, String deviceId, String txId, String wildcardDomain,
            String packetProtocol) {
        this.hostname = hostname;
        this.tunnelId = tunnelId;
        this.tunnelMode = tunnelMode;
        this.tunnelHostname = tunnelHostname;
        this.tunnelAccessToken = tunnelAccessToken;
        this.url = url;
        this.destPort = destPort;
        this.destIp = destIp;
        this.connectionType = connectionType;
        this.appVersion = appVersion;
        this.os = os;
        this.deviceId = deviceId;
        this.txId = txId;
        this.wildcardDomain = wildcardDomain;
        this.packetProtocol = packetProtocol;
        // connectionType must be non-null because equals is called on it. Only the exact string
        // "wildcard" picks wildcardDomain; any other value, including "Wildcard", picks
        // tunnelHostname.
        this.resolvedHostname = connectionType.equals("wildcard") ? wildcardDomain : tunnelHostname;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WebSocketRequest)) {
            return false;
        }
        WebSocketRequest other = (WebSocketRequest) o;
        // resolvedHostname is left out because it follows from connectionType, wildcardDomain and
        // tunnelHostname, which are all compared. tunnelMode is compared by reference with ==.
        return Objects.equals(hostname, other.hostname)
                && Objects.equals(tunnelId, other.tunnelId)
                && tunnelMode == other.tunnelMode
                && Objects.equals(tunnelHostname, other.tunnelHostname)
                && Objects.equals(tunnelAccessToken, other.tunnelAccessToken)
                && Objects.equals(url, other.url)
                && destPort == other.destPort
                && Objects.equals(destIp, other.destIp)
                && Objects.equals(connectionType, other.connectionType)
                && Objects.equals(appVersion, other.appVersion)
                && Objects.equals(os, other.os)
                && Objects.equals(deviceId, other.deviceId)
                && Objects.equals(txId, other.txId)
                && Objects.equals(wildcardDomain, other.wildcardDomain)
                && Objects.equals(packetProtocol, other.packetProtocol);
    }

    @Override
    public int hashCode() {
        // hostname, tunnelMode, tunnelHostname, tunnelAccessToken, url, destIp, connectionType,
        // appVersion, os and deviceId are hashed directly, so a null in any of them throws here
        // even though equals accepts it. tunnelId, txId, wildcardDomain and packetProtocol go
        // through Objects.hashCode.
        int result = hostname.hashCode();
        result = result * 31 + Objects.hashCode(tunnelId);
        result = result * 31 + tunnelMode.hashCode();
        result = result * 31 + tunnelHostname.hashCode();
        result = result * 31 + tunnelAccessToken.hashCode();
        result = result * 31 + url.hashCode();
        result = result * 31 + Integer.hashCode(destPort);
        result = result * 31 + destIp.hashCode();
        result = result * 31 + connectionType.hashCode();
        result = result * 31 + appVersion.hashCode();
        result = result * 31 + os.hashCode();
        result = result * 31 + deviceId.hashCode();
        result = result * 31 + Objects.hashCode(txId);
        result = result * 31 + Objects.hashCode(wildcardDomain);
        result = result * 31 + Objects.hashCode(packetProtocol);
        return result;
    }

    @Override
    public String toString() {
        return "WebSocketRequest(hostname=" + hostname + ", tunnelId=" + tunnelId + ", tunnelMode=" + tunnelMode
                + ", tunnelHostname=" + tunnelHostname + ", tunnelAccessToken=" + tunnelAccessToken
                + ", url=" + url + ", destPort=" + destPort + ", destIp=" + destIp
                + ", connectionType=" + connectionType + ", appVersion=" + appVersion + ", os=" + os
                + ", deviceId=" + deviceId + ", txId=" + txId + ", wildcardDomain=" + wildcardDomain
                + ", packetProtocol=" + packetProtocol + ")";
    }
}
