/*
 * Streams whether a VPN network is up: a callback watches VPN-transport networks, a scan of all
 * current networks gives the starting value, and the callback stays registered until the producer
 * closes.
 */
package app.network

import android.net.ConnectivityManager
import android.net.NetworkRequest
import app.activation2.VpnMonitor
import android.content.Context
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun NetworkAvailabilityChecker(
    context: VpnMonitor,
    flow: ProducerScope<Boolean>
) {
    val connectivityManager = (context.primary as Context).getSystemService(ConnectivityManager::class.java)

    val callback = NetworkChangeCallback(r6.t_2(flow), context, connectivityManager, 1)
    // 4 = TRANSPORT_VPN, 15 = NET_CAPABILITY_NOT_VPN
    connectivityManager?.registerNetworkCallback(
        NetworkRequest.Builder().addTransportType(4).removeCapability(15).build(),
        callback
    )

    if (connectivityManager != null) {
        // True only when some network has VPN transport and isVpnConnected accepts it; without a
        // ConnectivityManager nothing is sent.
        flow.trySend(
            connectivityManager.getAllNetworks().any { 
                 connectivityManager.getNetworkCapabilities(it)?.hasTransport(4) == true &&
                 context.isVpnConnected(connectivityManager, it)
            }
        )
    }

    flow.awaitClose { connectivityManager?.unregisterNetworkCallback(callback) }
}
