package app.dns2;

import java.net.InetAddress;
import java.nio.ByteBuffer;

/**
 * Common fields of IPv4 and IPv6 headers.
 */
public abstract class IpHeader {
    public byte version;
    public byte protocol;
    public InetAddress sourceAddress;
    public InetAddress destinationAddress;
    /**
     * For IPv4 this is the whole datagram length. For IPv6 it is the payload length only.
     */
    public int totalLength;

    /**
     * Write this header to buffer.
     */
    public abstract void writeTo(ByteBuffer buffer);

    /**
     * Update checksum/length for a new payload size.
     */
    public abstract void updateChecksum(Packet packet, int payloadSize);
}
