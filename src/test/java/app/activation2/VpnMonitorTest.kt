package app.activation2

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The connectivity role of VpnMonitor (built from a context, as the component's buildContextStore
 * does, and read by the login screen as its NetworkConnectivity): isConnected sends the current
 * state once its network callback is registered, then a fresh state on every network event, and
 * unregisters the callback when collection ends.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VpnMonitorTest {

    private fun capabilities(internet: Boolean): NetworkCapabilities {
        val caps = ShadowNetworkCapabilities.newInstance()
        if (internet) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        return caps
    }

    @Test
    fun reportsNetworkAvailableAndLostThroughItsCallback() = runBlocking {
        val context = RuntimeEnvironment.getApplication() as Context
        val manager = context.getSystemService(ConnectivityManager::class.java)!!
        val shadow = shadowOf(manager)
        val network = manager.activeNetwork!!
        shadow.setNetworkCapabilities(network, capabilities(internet = true))

        val monitor = VpnMonitor(context)
        val states = Channel<Boolean>(Channel.UNLIMITED)
        val job = launch(Dispatchers.Unconfined) { monitor.isConnected.collect { states.send(it) } }

        assertEquals(true, withTimeout(5_000) { states.receive() })
        assertEquals(1, shadow.networkCallbacks.size)

        // The network loses internet access and is reported lost.
        shadow.setNetworkCapabilities(network, capabilities(internet = false))
        shadow.networkCallbacks.toList().forEach { it.onLost(network) }
        assertEquals(false, withTimeout(5_000) { states.receive() })

        // It comes back.
        shadow.setNetworkCapabilities(network, capabilities(internet = true))
        shadow.networkCallbacks.toList().forEach { it.onAvailable(network) }
        assertEquals(true, withTimeout(5_000) { states.receive() })

        job.cancel()
        job.join()
        assertTrue(shadow.networkCallbacks.isEmpty())
    }
}
