/*
 * Parses an IPv4 block from a.b.c.d/n text into a packed address and a prefix length, and tests
 * whether a dotted address falls inside it by comparing both under the prefix mask.
 */
package cidr;

/**
 * IPv4 block in a.b.c.d/n form, the IPv4 counterpart of Ipv6Cidr for DnsRouting's matchers.
 */
public final class Ipv4Cidr extends IpMatcher {

    public final int address;
    public final int prefixLength;

    public Ipv4Cidr(String cidr) {
        String[] ss = cidr.split("/");
        address = parseAddress(ss[0]);
        int i = Integer.parseInt(ss[1]);
        checkRange(i, 32);
        prefixLength = i;
    }

    public static int parseAddress(String address) {
        String[] ss = address.split("\\.");
        if (ss.length != 4) {
            throw new IllegalArgumentException("Could not parse [" + address + "]");
        }
        int value = 0;
        for (String s : ss) {
            int octet = Integer.parseInt(s);
            checkRange(octet, 0xff);
            value = (value << 8) | octet;
        }
        return value;
    }

    public int mask() {
        // Prefix 0 needs its own case because Java takes int shift counts modulo 32: -1 << 32
        // stays -1 and would match one block, not everything. Prefix 24 gives 0xFFFFFF00.
        return prefixLength == 0 ? 0 : -1 << (32 - prefixLength);
    }

    @Override
    public boolean contains(String address) {
        return (parseAddress(address) & mask()) == (this.address & mask());
    }

    @Override
    public final String toString() {
        int a = address;
        return ((a >>> 24) & 0xff) + "." + ((a >>> 16) & 0xff) + "." + ((a >>> 8) & 0xff) + "." + (a & 0xff) + "/" + prefixLength;
    }
}
