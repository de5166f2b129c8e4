/*
 * Serializes one IPv4/TCP packet into a fresh byte array from a header state, a segment state and
 * an optional payload. encode writes the lengths it computes back into both state objects. It then
 * lays out the IP header, the TCP header and the payload, and fills each checksum while its own
 * field still holds zero.
 */
package codec;

import header.TcpHeaderState;
import segment.SegmentState;

import java.nio.ByteBuffer;

/**
 * Builds the IPv4/TCP packets the transparent proxy writes back into the tunnel from a session's
 * header state: IP header (20 bytes), TCP header (20 bytes, or 32 with the timestamp option) and
 * payload, with both checksums.
 */
public abstract class PacketCodec {

    public static SegmentState copySegment(SegmentState segment) {
        return segment.clone();
    }

    public static String formatAddress(int address) {
        return ((address >>> 24) & 0xff) + "." + ((address >>> 16) & 0xff) + "." + ((address >>> 8) & 0xff) + "." + (address & 0xff);
    }

    public static byte[] encode(TcpHeaderState header, SegmentState segment, byte[] payload) {
        int payloadLength = payload == null ? 0 : payload.length;
        // Either timestamp counter being non-zero adds the 12-byte option: a 100-byte payload then
        // gives tcpLength 132 and total 152, and without the option 120 and 140.
        boolean timestamps = segment.sentCount != 0 || segment.pendingCount != 0;
        int tcpLength = (timestamps ? 32 : 20) + payloadLength;
        int total = 20 + tcpLength;
        header.headerWords = 5;
        header.totalLength = total;
        segment.dataWords = timestamps ? 8 : 5;
        ByteBuffer buffer = ByteBuffer.allocate(total);
        buffer.put((byte) 0x45);
        buffer.put((byte) 0);
        buffer.putShort((short) total);
        buffer.putShort((short) header.ackNum);
        buffer.putShort((short) 0x4000);
        buffer.put((byte) (header.timeToLive == 0 ? 64 : header.timeToLive));
        buffer.put((byte) 6);
        buffer.putShort((short) 0);
        // The header's sendSeq and recvSeq fill the IP source and destination address slots, and
        // the pseudo-header sum below reuses them.
        buffer.putInt(header.sendSeq);
        buffer.putInt(header.recvSeq);
        buffer.putShort(10, checksum(buffer.array(), 0, 20, 0));

        buffer.putShort((short) segment.primarySeq);
        buffer.putShort((short) segment.secondarySeq);
        buffer.putInt((int) segment.timestamp);
        buffer.putInt((int) segment.baseSeq);
        buffer.put((byte) (segment.dataWords << 4));
        buffer.put((byte) segment.flags);
        buffer.putShort((short) segment.window);
        buffer.putShort((short) 0);
        buffer.putShort((short) 0);
        if (timestamps) {
            // Two NOPs before option kind 8 of length 10 pad it to 12 bytes, keeping the TCP
            // header a multiple of four.
            buffer.put((byte) 1);
            buffer.put((byte) 1);
            buffer.put((byte) 8);
            buffer.put((byte) 10);
            buffer.putInt(segment.sentCount);
            buffer.putInt(segment.pendingCount);
        }
        if (payloadLength > 0) {
            buffer.put(payload);
        }
        long pseudo = ((header.sendSeq >>> 16) & 0xffff) + (header.sendSeq & 0xffff)
                + ((header.recvSeq >>> 16) & 0xffff) + (header.recvSeq & 0xffff) + 6 + tcpLength;
        // Offset 36 is the TCP checksum field (20 IP bytes plus 16), still zero while the sum
        // runs.
        buffer.putShort(36, checksum(buffer.array(), 20, tcpLength, pseudo));
        return buffer.array();
    }

    private static short checksum(byte[] data, int offset, int length, long initial) {
        long sum = initial;
        int i = offset;
        // Sums big-endian 16-bit words, and an odd last byte counts as a high byte padded with
        // zero. Folding the carries and then inverting gives the one's-complement checksum: a sum
        // of 0x1FFFE folds to 0xFFFF and yields 0.
        for (; length > 1; length -= 2, i += 2) {
            sum += ((data[i] & 0xff) << 8) | (data[i + 1] & 0xff);
        }
        if (length > 0) {
            sum += (data[i] & 0xff) << 8;
        }
        while ((sum >> 16) != 0) {
            sum = (sum & 0xffff) + (sum >> 16);
        }
        return (short) ~sum;
    }
}
