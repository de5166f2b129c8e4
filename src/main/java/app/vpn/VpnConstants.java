package app.vpn;

/**
 * Constants of the VPN service: TAG prefixes its log lines (ConditionalMapper's default kind, the
 * completion handler of the vpn thread).
 */
public final class VpnConstants {
    public static final String TAG = "MyVpnService";

    private VpnConstants() {
    }
}
