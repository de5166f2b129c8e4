/*
 * Gathers per-connection state as public mutable fields. These cover tunnel host, token and
 * configuration, the WebSocket with its server config and URI, the packet tuple and its hash,
 * destination and synthetic IPs, last send and receive times, the ACL flag, status code and error
 * tracking. Only four fields have getters; everything else is read and written directly. equals,
 * hashCode and toString cover all seventeen fields.
 */
package app.dns2;

import java.time.Instant;
import java.util.Objects;

import org.asynchttpclient.ws.WebSocket;

import app.tunnel2.TunnelConfiguration;
import app.tunnel2.TunnelToken;

public final class WebSocketInformation {
    public String tunnelHostName;
    public String hostName;
    public TunnelToken tunnelToken;
    public TunnelConfiguration tunnelConfiguration;
    public WebSocket webSocket;
    public ServerConfig config;
    public String uri;
    public TuplesFromPacket tuplesFromPacket;
    /**
     * Boxed, so null is a possible value. equals and hashCode handle it through the Objects
     * helpers.
     */
    public Integer tuplesHashValue;
    public String destinationIp;
    public Instant lastDataReceivedTime;
    public Instant lastDataSentTime;
    /**
     * isACL and statusCode are boxed as well, so null is a state distinct from false or 0.
     */
    public Boolean isACL;
    public String syntheticIp;
    public Integer statusCode;
    /**
     * Primitive, so it starts at 0 and is compared with == in equals.
     */
    public int unauthorizedErrorCount;
    public Instant last500StatusCodeReceivedTime;

    public String getHostName() {
        return hostName;
    }

    public TunnelToken getTunnelToken() {
        return tunnelToken;
    }

    public Integer getTuplesHashValue() {
        return tuplesHashValue;
    }

    public int getUnauthorizedErrorCount() {
        return unauthorizedErrorCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WebSocketInformation)) {
            return false;
        }
        WebSocketInformation other = (WebSocketInformation) o;
        // Every field takes part, including timestamps and counters that change over the
        // connection's life. Two snapshots of one connection stop being equal once any of them is
        // updated.
        return Objects.equals(tunnelHostName, other.tunnelHostName)
                && Objects.equals(hostName, other.hostName)
                && Objects.equals(tunnelToken, other.tunnelToken)
                && Objects.equals(tunnelConfiguration, other.tunnelConfiguration)
                && Objects.equals(webSocket, other.webSocket)
                && Objects.equals(config, other.config)
                && Objects.equals(uri, other.uri)
                && Objects.equals(tuplesFromPacket, other.tuplesFromPacket)
                && Objects.equals(tuplesHashValue, other.tuplesHashValue)
                && Objects.equals(destinationIp, other.destinationIp)
                && Objects.equals(lastDataReceivedTime, other.lastDataReceivedTime)
                && Objects.equals(lastDataSentTime, other.lastDataSentTime)
                && Objects.equals(isACL, other.isACL)
                && Objects.equals(syntheticIp, other.syntheticIp)
                && Objects.equals(statusCode, other.statusCode)
                && unauthorizedErrorCount == other.unauthorizedErrorCount
                && Objects.equals(last500StatusCodeReceivedTime, other.last500StatusCodeReceivedTime);
    }

    @Override
    public int hashCode() {
        // Mixes all seventeen fields with the factor 31, using null-safe helpers. Changing any
        // field after the object is stored in a hash-based collection changes its hash, so it
        // would no longer be found there.
        int result = Objects.hashCode(tunnelHostName);
        result = result * 31 + Objects.hashCode(hostName);
        result = result * 31 + Objects.hashCode(tunnelToken);
        result = result * 31 + Objects.hashCode(tunnelConfiguration);
        result = result * 31 + Objects.hashCode(webSocket);
        result = result * 31 + Objects.hashCode(config);
        result = result * 31 + Objects.hashCode(uri);
        result = result * 31 + Objects.hashCode(tuplesFromPacket);
        result = result * 31 + Objects.hashCode(tuplesHashValue);
        result = result * 31 + Objects.hashCode(destinationIp);
        result = result * 31 + Objects.hashCode(lastDataReceivedTime);
        result = result * 31 + Objects.hashCode(lastDataSentTime);
        result = result * 31 + Objects.hashCode(isACL);
        result = result * 31 + Objects.hashCode(syntheticIp);
        result = result * 31 + Objects.hashCode(statusCode);
        result = result * 31 + Integer.hashCode(unauthorizedErrorCount);
        result = result * 31 + Objects.hashCode(last500StatusCodeReceivedTime);
        return result;
    }

    @Override
    public String toString() {
        return "WebSocketInformation(tunnelHostName=" + tunnelHostName + ", hostName=" + hostName
                + ", tunnelToken=" + tunnelToken + ", tunnelConfiguration=" + tunnelConfiguration
                + ", webSocket=" + webSocket + ", config=" + config + ", uri=" + uri
                + ", tuplesFromPacket=" + tuplesFromPacket + ", tuplesHashValue=" + tuplesHashValue
                + ", destinationIp=" + destinationIp + ", lastDataReceivedTime=" + lastDataReceivedTime
                + ", lastDataSentTime=" + lastDataSentTime + ", isACL=" + isACL + ", syntheticIp=" + syntheticIp
                + ", statusCode=" + statusCode + ", unauthorizedErrorCount=" + unauthorizedErrorCount
                + ", last500StatusCodeReceivedTime=" + last500StatusCodeReceivedTime + ")";
    }
}
