package app.vpn3

import logging.LogTags
import app.util2.debugEaa
import com.akamai.android.calviren.core.vpn.service.MyVpnService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * While the scope is active, waits 10 seconds and then logs the state of
 * each entry in `threadFutures` along with the liveness of the two packet
 * writer threads.
 */
class ThreadStateLogger(private val vpnService: MyVpnService) {

    internal suspend fun CoroutineScope.logThreadStates() {
        while (isActive) {
            delay(10000L)
            val info = (vpnService.threadFutures as Map<String, java.util.concurrent.Future<*>>).entries.joinToString(
                transform = { "${it.key} -> ${if (it.value.isCancelled) "CANCELLED" else if (it.value.isDone) "DONE" else "RUNNING"}" }
            )
            val readerThread = vpnService.readerThread
            // Null means the thread is not set, which differs from false for a thread that has
            // stopped.
            val readerAlive = if (readerThread != null) readerThread.isAlive() else null
            val writerThread = vpnService.writerThread
            val writerAlive = if (writerThread != null) writerThread.isAlive() else null
            // readerThread is logged as "Client packet writer" and writerThread as
            // "WebSocketPacketWriter".
            debugEaa(LogTags,
                "Thread states: $info Client packet writer $readerAlive WebSocketPacketWriter $writerAlive")
        }
    }
}
