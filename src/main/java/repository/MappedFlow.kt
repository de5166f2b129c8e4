package repository

import app.hostnames.Hostname
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stored remote-access hostnames as the VPN's state loader hands them to the packet loop
 * (TunnelData.hostnamesList). Kind 3: each list of [source] (HostnameDao.observeAll) as it is.
 */
@Suppress("UNCHECKED_CAST")
class MappedFlow(
    @JvmField val source: Flow<List<Hostname>>,
    @JvmField val kind: Int,
) : Flow<List<Hostname>> {
    override suspend fun collect(collector: FlowCollector<List<Hostname>>) {
        when (kind) {
            3 -> source.collect { collector.emit(it) }
            // AppComponent's DNS protocol repository: the stored `etp_dns_rpoto` row (QueryTask 4)
            // as its protocol, null while there is none.
            2 -> (source as Flow<Any?>).collect { (collector as FlowCollector<Any?>).emit((it as entity.DnsProtocolEntity?)?.protocol) }
            // AppComponent's entitlement repository: the stored `entitlement` row (QueryTask 6) as
            // its code, null while there is none.
            6 -> (source as Flow<Any?>).collect { (collector as FlowCollector<Any?>).emit((it as entity.EntitlementEntity?)?.code) }
            else -> throw UnsupportedOperationException("MappedFlow kind $kind")
        }
    }
}
