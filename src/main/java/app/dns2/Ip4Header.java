package app.dns2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * IPv4 header fields and their serialization.
 */
public final class Ip4Header extends IpHeader {
    // Reusable buffer so no new array is created for every packet
    public static final byte[] addressBuffer = new byte[4];

    /**
     * The low four bits of the first header byte. writeTo ORs it unmasked with version, so it must
     * stay within 0..15.
     */
    public byte headerLengthIhl; // Raw IHL value from packet (e.g. 5)
    /**
     * IHL counts 32-bit words, so IHL 5 gives 5 * 4 = 20 bytes. updateChecksum sums exactly this
     * many bytes.
     */
    public int headerLength; // Calculated length in bytes (e.g. 20)

    public short typeOfService;

    /**
     * Identification is the top 16 bits; flags and fragment offset are the low 16. All are written
     * as one int.
     */
    public int identificationAndFlagsAndFragmentOffset;

    public short timeToLive;
    public int headerChecksum;

    @Override
    public void writeTo(ByteBuffer buffer) {
        // Write Version + IHL (Combine 4-bit Version and 4-bit IHL into one byte)
        buffer.put((byte) ((version << 4) | headerLengthIhl));

        // Write Fields
        buffer.put((byte) typeOfService);
        buffer.putShort((short) totalLength);
        buffer.putInt(identificationAndFlagsAndFragmentOffset);
        buffer.put((byte) timeToLive);
        buffer.put(protocol);
        buffer.putShort((short) headerChecksum);
        buffer.put(sourceAddress.getAddress());
        buffer.put(destinationAddress.getAddress());
    }

    /**
     * Updates the total length for a new payload size and recalculates the header checksum.
     */
    @Override
    public void updateChecksum(final Packet packet, final int payloadSize) {
        // Example: a 20-byte header plus a 28-byte UDP segment gives 48, written at offset 2.
        totalLength = packet.headerLength + payloadSize;
        packet.buffer.putShort(2, (short) totalLength);

        // duplicate shares content with packet.buffer, so clearing offset 10 also clears the live
        // field until the result is written back.
        ByteBuffer sumBuffer = packet.buffer.duplicate();
        ((Buffer) sumBuffer).position(0);
        sumBuffer.putShort(10, (short) 0); // Clear checksum field

        int sum = 0;
        int count = headerLength;
        // Sums big-endian 16-bit words from offset 0 over headerLength bytes. It assumes an even
        // length, which any IHL gives.
        while (count > 0) {
            sum += 0xffff & sumBuffer.getShort();
            count -= 2;
        }

        // Handle carry bits
        while ((sum >> 16) > 0) {
            // Folds carries back into 16 bits. For example, 0x1FFFE becomes 0xFFFE + 1 = 0xFFFF.
            sum = (sum & 0xffff) + (sum >> 16);
        }

        // One's complement of the sum. The int has its high bits set, and only the low 16 bits
        // reach the buffer.
        headerChecksum = ~sum;
        packet.buffer.putShort(10, (short) headerChecksum);
    }

    @Override
    public String toString() {
        return "IP4Header" +
                "{version=" + version +
                ", IHL=" + headerLengthIhl +
                ", typeOfService=" + typeOfService +
                ", totalLength=" + totalLength +
                ", identificationAndFlagsAndFragmentOffset=" + identificationAndFlagsAndFragmentOffset +
                ", TTL=" + timeToLive +
                ", protocol=" + protocol +
                ", headerChecksum=" + headerChecksum +
                ", sourceAddress=" + sourceAddress.getHostAddress() +
                ", destinationAddress=" + destinationAddress.getHostAddress() +
                '}';
    }
}
