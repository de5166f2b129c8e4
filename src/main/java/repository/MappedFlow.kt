package repository

import app.hostnames.Hostname
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The stored remote-access hostnames as the VPN's state loader hands them to the packet loop
 * (TunnelData.hostnamesList). Kind 3: each list of [source] (HostnameDao.observeAll) as it is.
 */
class MappedFlow(
    @JvmField val source: Flow<List<Hostname>>,
    @JvmField val kind: Int,
) : Flow<List<Hostname>> {
    override suspend fun collect(collector: FlowCollector<List<Hostname>>) {
        when (kind) {
            3 -> source.collect { collector.emit(it) }
            else -> throw UnsupportedOperationException("MappedFlow kind $kind")
        }
    }
}
