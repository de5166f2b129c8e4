package hex;

/**
 * Stand-in under the made-up name hex.HexCodec for a hex (base16) codec; read as dnsjava's
 * org.xbill.DNS.utils.base16, which the DNS code that uses it has at hand. Hands on to it.
 */
public final class HexCodec {
    private HexCodec() {}

    /** base16.fromString(hex). */
    public static byte[] decode(String hex) {
        return org.xbill.DNS.utils.base16.fromString(hex);
    }

    /** base16.toString(bytes). */
    public static String encode(byte[] bytes) {
        return org.xbill.DNS.utils.base16.toString(bytes);
    }
}
