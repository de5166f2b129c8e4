package tunnel;

import android.net.ProxyInfo;
import android.net.VpnService;

import app.tunnel2.ExceptionRule;
import app.tunnel2.HostnameRule;
import app.tunnel2.IpAddressRule;
import app.tunnel2.IpSubnetRule;
import app.tunnel2.WildcardDomainRule;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the tun interface that VpnTunnelEstablisher builds: its address and DNS server, the
 * routes for the remote-access rules, and the local HTTP proxy.
 */
public abstract class JsonSerializer {
    /** The device side of the tunnel. */
    public static final String TUN_ADDRESS = "100.64.0.1";
    /** The VPN's DNS server; queries to it are answered through the DNS path. */
    public static final String DNS_ADDRESS = "100.64.0.2";
    public static final int MTU = 1500;

    /**
     * Address rules are routed as single hosts and subnet rules as their block; hostname and
     * wildcard rules are reached through the addresses the DNS path answers with.
     */
    public static void addExceptionRule(VpnService.Builder builder, ExceptionRule rule) {
        if (rule instanceof IpAddressRule) {
            builder.addRoute(rule.value, 32);
        } else if (rule instanceof IpSubnetRule) {
            String[] parts = rule.value.split("/");
            builder.addRoute(parts[0], Integer.parseInt(parts[1]));
        }
    }

    /**
     * Points the interface's HTTP proxy at the local proxy on the given port; the hosts of the
     * hostname and wildcard rules stay off the proxy, so they go through the tunnel.
     */
    public static void applyExceptionRules(VpnService.Builder builder, List rules, int port) {
        List<String> exclusions = new ArrayList<>();
        for (Object item : rules) {
            ExceptionRule rule = (ExceptionRule) item;
            if (rule instanceof HostnameRule) {
                exclusions.add(rule.value);
            } else if (rule instanceof WildcardDomainRule) {
                exclusions.add("*." + rule.value);
            }
        }
        builder.setHttpProxy(ProxyInfo.buildDirectProxy("127.0.0.1", port, exclusions));
    }

    /**
     * The interface itself; with threat protection enabled, DNS is sent to the VPN's DNS server
     * inside the tunnel.
     */
    public static void setEnabled(VpnService.Builder builder, boolean enabled) {
        builder.setMtu(MTU);
        builder.addAddress(TUN_ADDRESS, 32);
        if (enabled) {
            builder.addDnsServer(DNS_ADDRESS);
            builder.addRoute(DNS_ADDRESS, 32);
        }
    }
}
