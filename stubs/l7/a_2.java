package l7;

/**
 * Stand-in under the decompiler's name l7.a_2: an IP-literal validator singleton (e) whose a
 * checks for an IPv4 and b for an IPv6 address string, as the files use it (it reads like
 * commons-validator's InetAddressValidator, which the pom does not have). Hands on to Netty's
 * io.netty.util.NetUtil, which the pom has.
 */
public final class a_2 {
    public static final a_2 e = new a_2();

    private a_2() {}

    /** NetUtil.isValidIpV4Address(address). */
    public boolean a(String address) {
        return io.netty.util.NetUtil.isValidIpV4Address(address);
    }

    /** NetUtil.isValidIpV6Address(address). */
    public boolean b(String address) {
        return io.netty.util.NetUtil.isValidIpV6Address(address);
    }
}
