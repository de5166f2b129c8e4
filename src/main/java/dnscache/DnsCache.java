package dnscache;

/**
 * Holder that MyVpnService builds in initializeDependencies, once over the application context
 * holder (its dnsCache field) and once over the ETP-config sync work (handed to the periodic-work
 * holder vpnIoManager). Nothing in the files reads either back beyond the value held here.
 */
public final class DnsCache {
    public final Object source;

    public DnsCache(Object source) {
        this.source = source;
    }
}
