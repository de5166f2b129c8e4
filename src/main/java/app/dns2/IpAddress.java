package app.dns2;

/**
 * The four bytes of an IPv4 address as IpUdpPacket reads them from the header; prints as dotted
 * quad.
 */
public final class IpAddress {
    public final byte a;
    public final byte b;
    public final byte c;
    public final byte d;

    public IpAddress(byte a, byte b, byte c, byte d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof IpAddress)) {
            return false;
        }
        IpAddress other = (IpAddress) o;
        return a == other.a && b == other.b && c == other.c && d == other.d;
    }

    @Override
    public int hashCode() {
        return ((a & 0xFF) << 24) | ((b & 0xFF) << 16) | ((c & 0xFF) << 8) | (d & 0xFF);
    }

    @Override
    public String toString() {
        return (a & 0xFF) + "." + (b & 0xFF) + "." + (c & 0xFF) + "." + (d & 0xFF);
    }
}
