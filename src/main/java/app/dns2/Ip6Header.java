/*
 * Holds the fixed 40-byte IPv6 header and writes it back in wire order: the 32-bit version,
 * traffic class and flow label word, then payload length, next header, hop limit and the two
 * 16-byte addresses. IPv6 has no header checksum, so updateChecksum only records the new payload
 * length.
 */
package app.dns2;

import java.nio.ByteBuffer;

/**
 * IPv6 header fields and their serialization.
 */
public final class Ip6Header extends IpHeader {
    // Reusable buffer for IPv6 addresses (16 bytes per address)
    public static final byte[] addressBuffer = new byte[16];

    public long trafficClassFlowLabel;
    public byte hopLimit;

    @Override
    public void writeTo(ByteBuffer buffer) {
        buffer.putInt((int) trafficClassFlowLabel);
        buffer.putShort((short) totalLength);
        buffer.put(protocol);
        buffer.put(hopLimit);
        buffer.put(sourceAddress.getAddress());
        buffer.put(destinationAddress.getAddress());
    }

    @Override
    public void updateChecksum(final Packet packet, final int payloadSize) {
        // Offset 4 is the payload length field. It counts only what follows the 40-byte header,
        // e.g. a 20-byte TCP header plus 100 payload bytes gives 120.
        packet.buffer.putShort(4, (short) payloadSize);
        totalLength = payloadSize;
    }

    @Override
    public String toString() {
        return "IP6Header" +
                "{version=" + version +
                ", trafficClassFlowLable=" + trafficClassFlowLabel +
                ", payload=" + totalLength +
                ", protocol=" + protocol +
                ", hotLimit=" + hopLimit +
                ", sourceAddress=" + sourceAddress.getHostAddress() +
                ", destinationAddress=" + destinationAddress.getHostAddress() +
                '}';
    }
}
