package app.dns2;

/**
 * TCP header fields as Packet parses and writes them. Ports, window, checksum and urgent pointer are
 * ints and the sequence numbers longs, so the unsigned values stay positive.
 */
public final class PortPair {
    public int sourcePort;
    public int destinationPort;
    public long sequenceNumber;
    public long acknowledgementNumber;
    public byte dataOffset;
    public int headerLength;
    public byte flags;
    public int window;
    public int checksum;
    public int urgentPointer;

    @Override
    public String toString() {
        return "TCPHeader{sourcePort=" + sourcePort + ", destinationPort=" + destinationPort
                + ", sequenceNumber=" + sequenceNumber + ", acknowledgementNumber=" + acknowledgementNumber
                + ", headerLength=" + headerLength + ", window=" + window + ", checksum=" + checksum
                + ", flags=" + flags + "}";
    }
}
