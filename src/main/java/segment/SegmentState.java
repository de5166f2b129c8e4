package segment;

/**
 * TCP header of a transparent-proxy session's packets: source and destination port
 * (primarySeq, secondarySeq), sequence number (timestamp), acknowledgement number (baseSeq), flags,
 * window and header length in 32-bit words (dataWords). sentCount and pendingCount hold the
 * timestamp option values (TSval, TSecr) the session echoes; both 0 means no option. The single
 * flag fields mirror bits of flags (fin 0x01, reset 0x04, psh 0x08, urgent 0x20).
 */
public final class SegmentState implements Cloneable {
    public static final int FIN = 0x01;
    public static final int SYN = 0x02;
    public static final int RST = 0x04;
    public static final int PSH = 0x08;
    public static final int ACK = 0x10;
    public static final int URG = 0x20;

    public int primarySeq;
    public int secondarySeq;
    public long timestamp;
    public long baseSeq;
    public int flags;
    public int window;
    public int dataWords;
    public int sentCount;
    public int pendingCount;
    public boolean psh;
    public boolean reset;
    public boolean fin;
    public boolean urgent;
    public boolean pushed;

    private void setFlag(int bit, boolean on) {
        flags = on ? (flags | bit) : (flags & ~bit);
    }

    public void setAckFlag(boolean on) {
        setFlag(ACK, on);
    }

    public void setSynFlag(boolean on) {
        setFlag(SYN, on);
    }

    public void setFinFlag(boolean on) {
        setFlag(FIN, on);
        fin = on;
    }

    public void setPshFlag(boolean on) {
        setFlag(PSH, on);
        psh = on;
    }

    @Override
    public SegmentState clone() {
        try {
            return (SegmentState) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        return "TcpHeader{src=" + primarySeq + ", dst=" + secondarySeq + ", seq=" + timestamp + ", ack=" + baseSeq
                + ", flags=" + flags + ", window=" + window + "}";
    }
}
