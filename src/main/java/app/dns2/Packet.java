/*
 * Parses a captured IPv4 or IPv6 packet and its TCP or UDP header from a ByteBuffer into header
 * objects, keeping the buffer and the payload offset instead of copying the payload. After
 * parsing, addresses may be swapped, and then writeTcpPacket or writeUdpPacket serializes the
 * header fields into an output buffer. Those methods patch fields in place, compute the transport
 * checksum, and finally set the IP length and checksum. Every later write uses an absolute offset
 * based on headerLength.
 */
package app.dns2;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * Parsed IP packet with its TCP or UDP header.
 *
 * Instead of storing a full byte[] payload, this class retains a reference
 * to the original captured ByteBuffer and stores the offset of the payload start.
 */
public final class Packet {

    /**
     * Fixed IP header size, used as the transport header's offset in all absolute reads and
     * writes: 20 for IPv4, 40 for IPv6, 0 for an unknown version. For IPv4 it is not taken from
     * the IHL, which is kept only in Ip4Header.headerLength.
     */
    public final int headerLength;

    public final IpHeader ipHeader;
    /**
     * For protocol 6 only tcpHeader and isTcp are set, and for protocol 17 only udpHeader and
     * isUdp. For any other protocol both headers stay null and both flags stay false.
     */
    public PortPair tcpHeader;
    public UdpHeader udpHeader;

    public boolean isUdp;
    public boolean isTcp;
    /**
     * Starts as the parsed input buffer. writeTcpPacket and writeUdpPacket replace it with their
     * output buffer, so later checksum and length patches act on that buffer.
     */
    public ByteBuffer buffer;

    /**
     * Example values are 20 + 20 = 40 for IPv4 with TCP, or 40 + 8 = 48 for IPv6 with UDP. It
     * stays 0 for other protocols.
     */
    public int payloadOffset;

    public Packet(ByteBuffer packet) {
        try {
            // --- 1. PARSE IP HEADER ---
            int versionAndIhl = packet.get();
            // Shifting the sign-extended byte and casting back keeps the top nibble, e.g. 0x45
            // gives 4 and 0x60 gives 6. A first byte of 0x80 or above yields a negative value and
            // falls through to the unknown-version branch.
            final var version = (byte) (versionAndIhl >> 4);

            if (version == 4) {
                // --- IPv4 PARSING ---
                final var heartLengthIhl = (byte) (versionAndIhl & 0xF);

                this.headerLength = 20;

                final var ip4Header = new Ip4Header();
                ip4Header.version = version;
                ip4Header.headerLengthIhl = heartLengthIhl;
                ip4Header.headerLength = (heartLengthIhl << 2);

                ip4Header.typeOfService = (short) (packet.get() & 0xFF);
                ip4Header.totalLength = (packet.getShort() & 0xFFFF);

                ip4Header.identificationAndFlagsAndFragmentOffset = packet.getInt();
                ip4Header.timeToLive = (short) (packet.get() & 0xFF);
                ip4Header.protocol = packet.get();
                ip4Header.headerChecksum = (packet.getShort() & 0xFFFF);

                // Read Source IP
                byte[] addrBuffer = Ip4Header.addressBuffer;
                packet.get(addrBuffer);
                ip4Header.sourceAddress = InetAddress.getByAddress(addrBuffer);

                // Read Destination IP
                packet.get(addrBuffer);
                ip4Header.destinationAddress = InetAddress.getByAddress(addrBuffer);

                this.ipHeader = ip4Header;

            } else if (version == 6) {
                // --- IPv6 PARSING ---
                this.headerLength = 40;

                final var ip6Header = new Ip6Header();
                ip6Header.version = version;

                ((Buffer) packet).position(0);

                // The buffer was rewound to byte 0, so this word also contains the version nibble
                // read above. The mask keeps the 32 bits unsigned in the long, and writeTo writes
                // them back unchanged.
                ip6Header.trafficClassFlowLabel = (packet.getInt() & 0xFFFFFFFFL);
                // For IPv6 this field is the payload length and does not include the 40-byte
                // header.
                ip6Header.totalLength = (packet.getShort() & 0xFFFF);
                ip6Header.protocol = packet.get();
                ip6Header.hopLimit = packet.get();

                byte[] addrBuffer = Ip6Header.addressBuffer;
                packet.get(addrBuffer);
                ip6Header.sourceAddress = InetAddress.getByAddress(addrBuffer);

                packet.get(addrBuffer);
                ip6Header.destinationAddress = InetAddress.getByAddress(addrBuffer);

                this.ipHeader = ip6Header;
            } else {
                // --- INVALID ---
                this.headerLength = 0;
                this.ipHeader = null;
                // Set the log tag on every planted tree
                for (final timber.log.Timber.Tree tree : timber.log.Timber.forest()) {
                    timber.log.Timber.tag("Un Know Packet + version ");
                }
                // Returns before buffer is assigned. An unknown version therefore leaves buffer
                // and ipHeader null and both flags false, and toString reports payloadSize 0.
                timber.log.Timber.d("version %d", version);
                isTcp = false;
                isUdp = false;
                return;
            }

            // Transport parsing continues from the current position. That is byte 20 after the
            // IPv4 fields and byte 40 after the IPv6 fields.
            final var protocol = ipHeader.protocol;
            if (protocol == 6) {
                // --- TCP PARSING ---
                final var tp = new PortPair();
                tp.sourcePort = (packet.getShort() & 0xFFFF);
                tp.destinationPort = (packet.getShort() & 0xFFFF);
                tp.sequenceNumber = (packet.getInt() & 0xFFFFFFFFL);
                tp.acknowledgementNumber = (packet.getInt() & 0xFFFFFFFFL);

                // Data Offset & Flags
                tp.dataOffset = packet.get();
                // The top nibble counts 32-bit words, so masking and shifting right by 2 equals
                // nibble × 4. For example, 0x50 gives 20 and 0x80 gives 32.
                tp.headerLength = (tp.dataOffset & 0xF0) >> 2;

                tp.flags = packet.get();
                tp.window = (packet.getShort() & 0xFFFF);
                tp.checksum = (packet.getShort() & 0xFFFF);
                tp.urgentPointer = (packet.getShort() & 0xFFFF);

                // Skip Options
                int optionsLen = tp.headerLength - 20;
                if (optionsLen > 0) {
                    byte[] opts = new byte[optionsLen];
                    packet.get(opts, 0, optionsLen);
                }

                this.tcpHeader = tp;
                this.isTcp = true;

                // CALCULATE OFFSET: IP Header + TCP Header
                this.payloadOffset = this.headerLength + tp.headerLength;

            } else if (protocol == 17) {
                // --- UDP PARSING ---
                final var uH = new UdpHeader();
                uH.sourcePort = (packet.getShort() & 0xFFFF);
                uH.destinationPort = (packet.getShort() & 0xFFFF);
                uH.length = (packet.getShort() & 0xFFFF);
                uH.checksum = (packet.getShort() & 0xFFFF);

                this.udpHeader = uH;
                this.isUdp = true;

                // CALCULATE OFFSET: IP Header + UDP Header
                this.payloadOffset = this.headerLength + 8;
            }

            // We hold the reference to the original buffer.
            this.buffer = packet;
        } catch (UnknownHostException e) {
            // Rethrown without declaring the checked exception
            throw sneakyThrow(e);
        }
    }

    /**
     * Recalculates the TCP or UDP checksum based on the current buffer content,
     * over the transport header plus the given payload size.
     */
    public void computeChecksums(int payloadSize) {
        // TCP is taken as its 20-byte fixed header and UDP as its 8-byte header. The checksum
        // field sits 16 bytes into TCP and 6 bytes into UDP.
        int headerSize = isTcp ? 20 : 8;
        int checksumOffset = isTcp ? 16 : 6;
        int tcpLength = headerSize + payloadSize;
        int sum = 0;

        if (ipHeader.version == 4) {
            if (isUdp) {
                // Zeroes the checksum both in the buffer and in udpHeader, so a later writeHeaders
                // agrees with the bytes.
                buffer.putShort(headerLength + 6, (short) 0);
                udpHeader.checksum = 0;
                return; // A zero IPv4 UDP checksum means none was computed
            }
            // Pseudo header: addresses, protocol and length
            ByteBuffer sourceBuffer = ByteBuffer.wrap(ipHeader.sourceAddress.getAddress());
            int sourceSum = (sourceBuffer.getShort() & 0xFFFF) + (sourceBuffer.getShort() & 0xFFFF);
            ByteBuffer destinationBuffer = ByteBuffer.wrap(ipHeader.destinationAddress.getAddress());
            int addressSum = (destinationBuffer.getShort() & 0xFFFF) + (destinationBuffer.getShort() & 0xFFFF)
                    + sourceSum;
            // The sum is protocol + transport length + four address words. For example, TCP with a
            // 100-byte payload adds 6 + 120.
            sum = ipHeader.protocol + tcpLength + addressSum;
        } else if (ipHeader.version == 6) {
            // Get pooled buffer
            var pseudoHeader = RequestQueue.queue.poll();
            // An empty pool allocates a new 16 KB direct buffer. Either way the buffer is cleared
            // and offered back afterwards.
            if (pseudoHeader == null) pseudoHeader = ByteBuffer.allocateDirect(16384);

            // Builds 38 bytes: two 16-byte addresses, a zero byte, the protocol byte and the
            // 32-bit transport length. The loop below sums exactly these bytes as 19 words.
            pseudoHeader.put(ipHeader.sourceAddress.getAddress());
            pseudoHeader.put(ipHeader.destinationAddress.getAddress());
            pseudoHeader.put((byte) 0);
            pseudoHeader.put(ipHeader.protocol);
            pseudoHeader.putInt(tcpLength);

            ((Buffer) pseudoHeader).rewind();
            for (int i = 0; i < 38; i += 2) sum += pseudoHeader.getShort() & 0xFFFF;
            ((Buffer) pseudoHeader).clear();
            RequestQueue.queue.offer(pseudoHeader);
        }

        // The duplicate shares content with buffer but has its own position. Zeroing the checksum
        // here also clears it in buffer before summing, and buffer's position is left alone.
        ByteBuffer sumBuffer = buffer.duplicate();
        int absoluteChecksumIdx = checksumOffset + headerLength;
        sumBuffer.putShort(absoluteChecksumIdx, (short) 0);
        ((Buffer) sumBuffer).position(headerLength);

        // Sums the transport header and payload, starting at headerLength, as 16-bit words. The
        // payload bytes must already be in the buffer.
        int dataLen = tcpLength;
        while (dataLen > 1) {
            sum += sumBuffer.getShort() & 0xFFFF;
            dataLen -= 2;
        }
        // An odd trailing byte counts as the high half of a zero-padded word, e.g. 0xAB adds
        // 0xAB00.
        if (dataLen > 0) {
            sum += (sumBuffer.get() & 0xFF) << 8;
        }
        // Folds carries back into 16 bits, e.g. 0x12345 becomes 0x2346.
        while ((sum >> 16) > 0) {
            sum = (sum & 0xFFFF) + (sum >> 16);
        }
        // The complement leaves the upper 16 bits set in the int kept in the header object. Only
        // the low 16 bits reach the buffer.
        int finalChecksum = ~sum;
        if (isUdp) {
            udpHeader.checksum = finalChecksum;
        } else {
            tcpHeader.checksum = finalChecksum;
        }
        buffer.putShort(absoluteChecksumIdx, (short) finalChecksum);
    }

    /**
     * Writes at out's current position from the header fields, not the old bytes. Any swapped
     * addresses therefore appear here, and TCP is written as 20 bytes without options.
     */
    public void writeHeaders(ByteBuffer out) {
        ipHeader.writeTo(out);
        if (isUdp) {
            UdpHeader h = udpHeader;
            out.putShort((short) h.sourcePort);
            out.putShort((short) h.destinationPort);
            out.putShort((short) h.length);
            out.putShort((short) h.checksum);
        } else if (isTcp) {
            PortPair h = tcpHeader;
            out.putShort((short) h.sourcePort);
            out.putShort((short) h.destinationPort);
            out.putInt((int) h.sequenceNumber);
            out.putInt((int) h.acknowledgementNumber);
            out.put(h.dataOffset);
            out.put(h.flags);
            out.putShort((short) h.window);
            out.putShort((short) h.checksum);
            out.putShort((short) h.urgentPointer);
        }
    }

    /**
     * Swaps Source and Destination IPs and Ports.
     */
    public void swapAddresses() {
        // Swap IPs
        IpHeader ip = ipHeader;
        // Only the header objects change here. The bytes change when writeHeaders runs, and the
        // checksums are recomputed by writeTcpPacket or writeUdpPacket.
        InetAddress tempAddr = ip.destinationAddress;
        ip.destinationAddress = ip.sourceAddress;
        ip.sourceAddress = tempAddr;

        // Swap Ports
        if (isUdp) {
            var h = udpHeader;
            int tempPort = h.destinationPort;
            h.destinationPort = h.sourcePort;
            h.sourcePort = tempPort;
        } else if (isTcp) {
            var h = tcpHeader;
            int tempPort = h.destinationPort;
            h.destinationPort = h.sourcePort;
            h.sourcePort = tempPort;
        }
    }

    /**
     * Writes the headers into {@code buffer} as a TCP segment with the RST flag
     * and the given sequence and acknowledgement numbers.
     */
    public void writeTcpPacket(ByteBuffer buffer, long seq, long ack, int payloadLength) {
        ((Buffer) buffer).position(0);
        writeHeaders(buffer);
        // Rebinding makes computeChecksums and updateChecksum patch this output buffer rather than
        // the parsed input.
        this.buffer = buffer;

        tcpHeader.flags = 4;
        // Byte 13 of the TCP header is the flags byte, and the value 4 sets RST and nothing else.
        buffer.put(headerLength + 13, (byte) (4));

        tcpHeader.sequenceNumber = seq;
        this.buffer.putInt(headerLength + 4, (int) seq);
        tcpHeader.acknowledgementNumber = ack;
        this.buffer.putInt(headerLength + 8, (int) ack);
        tcpHeader.dataOffset = (byte) (5 << 4);
        // 0x50 is a data offset of 5 words, i.e. a 20-byte header. This matches what writeHeaders
        // wrote.
        this.buffer.put(headerLength + 12, (byte) (5 << 4));
        // The transport checksum is computed first and the IP length second. For IPv4, totalLength
        // becomes headerLength + 20 + payloadLength, e.g. 20 + 20 + 0 = 40.
        computeChecksums(payloadLength);
        ipHeader.updateChecksum(this, 20 + payloadLength);
    }

    public void writeUdpPacket(ByteBuffer buffer, int payloadLength) {
        ((Buffer) buffer).position(0);
        writeHeaders(buffer);
        this.buffer = buffer;

        int totalLen = 8 + payloadLength;
        // The length counts the 8-byte UDP header plus the payload, e.g. 100 bytes give 108.
        buffer.putShort(headerLength + 4, (short) totalLen);
        udpHeader.length = totalLen;
        // For IPv4 this zeroes the UDP checksum, and for IPv6 it computes one.
        computeChecksums(payloadLength);
        ipHeader.updateChecksum(this, totalLen);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(512);
        sb.append("Packet{");
        sb.append("IpHeader=").append(ipHeader);
        if (isTcp) {
            sb.append(", tcpHeader=").append(tcpHeader);
        } else if (isUdp) {
            sb.append(", udpHeader=").append(udpHeader);
        }

        // Counts the bytes between the buffer's position and its limit. Right after parsing, that
        // is whatever follows the bytes read.
        int size = buffer == null ? 0 : buffer.limit() - buffer.position();
        sb.append(", payloadSize=").append(size);
        sb.append('}');
        return sb.toString();
    }

    /**
     * The unchecked cast is erased at runtime, so a checked UnknownHostException escapes without a
     * throws clause. The RuntimeException return type lets the call site write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
