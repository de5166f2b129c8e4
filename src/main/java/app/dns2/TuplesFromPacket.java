/*
 * Holds a source and destination port and address plus a protocol byte as final fields, set only
 * by the constructor. Two tuples are equal only when all five fields match, and the hash mixes the
 * same five fields in the same order.
 */
package app.dns2;

import java.net.InetAddress;
import java.util.Objects;

public final class TuplesFromPacket {
    public final int srcPort;
    public final InetAddress srcIP;
    public final int dstPort;
    public final InetAddress dstIp;
    public final byte protocol;

    public TuplesFromPacket(int srcPort, InetAddress srcIP, int dstPort, InetAddress dstIp, byte protocol) {
        this.srcPort = srcPort;
        this.srcIP = srcIP;
        this.dstPort = dstPort;
        this.dstIp = dstIp;
        this.protocol = protocol;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TuplesFromPacket)) {
            return false;
        }
        TuplesFromPacket other = (TuplesFromPacket) o;
        return srcPort == other.srcPort
                && Objects.equals(srcIP, other.srcIP)
                && dstPort == other.dstPort
                && Objects.equals(dstIp, other.dstIp)
                && protocol == other.protocol;
    }

    @Override
    public int hashCode() {
        // Unlike equals, which uses Objects.equals for the addresses, this calls hashCode on srcIP
        // and dstIp directly. A tuple with a null address therefore throws NullPointerException
        // when hashed.
        int result = Integer.hashCode(srcPort);
        result = result * 31 + srcIP.hashCode();
        result = result * 31 + Integer.hashCode(dstPort);
        result = result * 31 + dstIp.hashCode();
        result = result * 31 + Byte.hashCode(protocol);
        return result;
    }

    @Override
    public String toString() {
        return "TuplesFromPacket(srcPort=" + srcPort + ", srcIP=" + srcIP + ", dstPort=" + dstPort
                + ", dstIp=" + dstIp + ", protocol=" + protocol + ")";
    }
}
