package header;

/**
 * IPv4 header of a transparent-proxy session's packets, kept per session and copied for each
 * packet sent back to the device: source and destination address (as ints), identification, header
 * length in 32-bit words and total length. Named by the session fields ElveTixHandler swaps.
 */
public final class TcpHeaderState implements Cloneable {
    public int sendSeq;
    public int recvSeq;
    public int ackNum;
    public int headerWords;
    public int totalLength;
    public int timeToLive;

    @Override
    public TcpHeaderState clone() {
        try {
            return (TcpHeaderState) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "IpHeader{src=" + codec.PacketCodec.formatAddress(sendSeq) + ", dst=" + codec.PacketCodec.formatAddress(recvSeq)
                + ", id=" + ackNum + ", totalLength=" + totalLength + "}";
    }
}
