package repository

import app.tunnel2.TunnelConfiguration
import app.tunnel2.TunnelEndpoint
import app.tunnel2.WildcardDomainRule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The wildcard domains of the remote-access rules, as the VPN's state loader hands them on
 * (TunnelData.wildcardDomainsList). Kind 0: for each list of endpoints of [source], the values of
 * the wildcard-domain rules of their configurations, in order, each once.
 */
class NetworkSource(
    @JvmField val source: Flow<List<TunnelEndpoint>>,
    @JvmField val kind: Int,
) : Flow<List<String>> {
    override suspend fun collect(collector: FlowCollector<List<String>>) {
        when (kind) {
            0 -> source.collect { endpoints ->
                collector.emit(
                    endpoints.flatMap { it.configuration }
                        .mapNotNull { (it as TunnelConfiguration).rule as? WildcardDomainRule }
                        .map { it.value }
                        .distinct()
                )
            }
            else -> throw UnsupportedOperationException("NetworkSource kind $kind")
        }
    }
}
