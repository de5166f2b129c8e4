/*
 * Reports whether any network with internet capability is up, as a cold Flow built with
 * callbackFlow: each collector registers its own ConnectivityManager callback, gets the active
 * network's state first, then a value for each network gained or lost, and unregisters when
 * collection ends; distinctUntilChanged drops repeats and conflate keeps only the newest value.
 */
package netstate

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the device has a network with internet: [isOnline] emits the current state and then
 * each change, from the ConnectivityManager's callbacks (the VPN's network-loss handling and the
 * VPN start worker read it).
 */
class NetworkStateMonitor(private val context: Context) {

    val isOnline: Flow<Boolean> = callbackFlow {
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        // Tracks the networks seen as available, so losing one still reports online while another
        // remains; callbacks and onLost share it, hence the lock.
        val online = HashSet<Network>()
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                synchronized(online) { online.add(network) }
                trySend(true)
            }

            override fun onLost(network: Network) {
                val any = synchronized(online) { online.remove(network); online.isNotEmpty() }
                trySend(any)
            }
        }
        val request = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        manager.registerNetworkCallback(request, callback)
        // Sent after registering so the collector starts with a value before any callback fires.
        trySend(currentlyOnline(manager))
        awaitClose { manager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged().conflate()

    private fun currentlyOnline(manager: ConnectivityManager): Boolean {
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
