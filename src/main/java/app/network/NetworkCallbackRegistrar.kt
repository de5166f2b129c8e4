/*
 * Streams whether internet is reachable: a callback watches networks with the internet capability,
 * isInternetConnected gives the starting value, and the callback is unregistered when the producer
 * closes.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkRequest
import app.activation2.VpnMonitor
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal suspend fun NetworkCallbackRegistrar(
    context: VpnMonitor,
    flow: ProducerScope<Boolean>
) {
    val connectivityManager = (context.primary as Context).getSystemService(ConnectivityManager::class.java)

    val callback = NetworkChangeCallback(r6.t_2(flow), context, connectivityManager, 0)
    // 12 = NET_CAPABILITY_INTERNET
    connectivityManager?.registerNetworkCallback(
        NetworkRequest.Builder().addCapability(12).build(),
        callback
    )

    if (connectivityManager != null) {
        flow.trySend(context.isInternetConnected(connectivityManager))
    }

    // Suspends until the channel closes; if no ConnectivityManager exists, nothing is registered
    // or sent and this only waits.
    flow.awaitClose { connectivityManager?.unregisterNetworkCallback(callback) }
}
