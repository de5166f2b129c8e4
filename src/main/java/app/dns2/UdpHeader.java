/*
 * Mutable holder for the four UDP header fields, kept as ints so parsed 16-bit values up to 65535
 * stay non-negative.
 */
package app.dns2;

public final class UdpHeader {
    public int sourcePort;
    public int destinationPort;
    public int length;
    public int checksum;

    @Override
    public String toString() {
        return "UDPHeader" +
                "{sourcePort=" + sourcePort +
                ", destinationPort=" + destinationPort +
                ", length=" + length +
                ", checksum=" + checksum +
                '}';
    }
}
