/*
 * Fetches tunnel tokens, one after another, for the hostnames of at most the first 50 stored
 * tunnel endpoints.
 */
package app.vpn3

import com.akamai.android.calviren.core.vpn.service.MyVpnService
import app.dns3.DnsRouting
import kotlinx.coroutines.flow.firstOrNull
import app.tunnel2.TunnelEndpoint

internal suspend fun TunnelTokenSyncer(service: MyVpnService) {
    // Reads only one snapshot; a flow that completes without emitting returns early, and nothing
    // is fetched.
    val endpoints = service.tunnelEndpointsRepository.observeEndpoints().firstOrNull() ?: return
    endpoints.take(50).forEach { endpoint: TunnelEndpoint ->
        DnsRouting.fetchTunnelToken(
            service.tunnelTokensRepository,
            endpoint.hostname,
            false
        )
    }
}
