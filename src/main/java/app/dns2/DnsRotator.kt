package app.dns2

import app.dot.rotateToNextIp
import app.dot.startRotation
import app.etp.DotIpFetcher
import app.etp.DotRepository
import app.util2.debugEtp
import app.util2.errorEtpIfEnabled
import app.vpn2.ConnectionListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.LogTags
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The DNS-over-TLS server list ([ips], address and port from the stored DoT response) and the
 * position of the server in use. PacketWriter connects to [nextHost] and hands the rotator its
 * reconnect as [callback]; a failed or closed connection is routed here, which moves to the next
 * server (rotateToNextIp), and start refreshes the list from the backend (startRotation). One
 * rotation runs at a time; reset ends the current one.
 */
class DnsRotator(
    private val scope: CoroutineScope,
    private val repository: DotRepository
) : ConnectionListener {

    @JvmField
    @Volatile
    var ips: List<Pair<String, Int>> = emptyList()

    @JvmField
    @Volatile
    var index: Int = 0

    @JvmField
    val lock = Any()

    /** The reconnect PacketWriter installs; restartConnection calls it. */
    @Volatile
    var callback: (() -> Unit)? = null

    private val rotating = AtomicBoolean(false)

    /** The rotator restarts its own connection through [callback]. */
    val listener: ConnectionListener?
        get() = this

    /** Loads the stored server list when none is held yet, then refreshes it from the backend. */
    fun start() {
        synchronized(lock) {
            if (ips.isEmpty()) {
                ips = storedServers()
                index = 0
            }
        }
        notifyChanged()
        scope.launch {
            try {
                startRotation(this@DnsRotator)
            } catch (e: Exception) {
                errorEtpIfEnabled(LogTags, e, "startRotation failed")
            }
        }
    }

    /** Fetches the DoT server list from the backend and keeps it in GlobalState.connectionType. */
    suspend fun fetchIps() {
        withContext(repository.ioDispatcher) {
            DotIpFetcher(repository).fetchDotIp()
        }
        GlobalState.connectionType = repository.fetchDotResponse()
    }

    /** The address of the server in use; throws when the list is empty. */
    fun nextHost(): String = synchronized(lock) { ips[index].first }

    fun currentIp(): String? = synchronized(lock) { ips.getOrNull(index)?.first }

    /** Ends the current rotation, so the next failure starts a new one. */
    fun reset() {
        rotating.set(false)
    }

    /** Called by rotateToNextIp once it has moved to the next server. */
    fun resetIndex() {
        reset()
    }

    /**
     * Takes a packet that found no usable connection (or null after a failed connect) and starts a
     * rotation unless one is running. The packet itself is not kept: the device's resolver sends
     * the query again.
     */
    fun route(packet: Packet?) {
        if (packet != null) {
            debugEtp(LogTags, "no DoT connection, dropping query ${packet.ipHeader?.destinationAddress}")
        }
        if (rotating.compareAndSet(false, true)) {
            scope.launch { rotateToNextIp(this@DnsRotator, this@DnsRotator) }
        }
    }

    /** Closes the connection in use and lets PacketWriter connect to the current server. */
    override fun restartConnection(listener: ConnectionListener?) {
        val socket = GlobalState.tlsSocket
        GlobalState.tlsSocket = null
        try {
            socket?.close()
        } catch (e: Exception) {
            errorEtpIfEnabled(LogTags, e, "closing DoT socket")
        }
        callback?.invoke()
    }

    fun notifyChanged() {
        debugEtp(LogTags, "DoT servers $ips, using index $index")
    }

    private fun storedServers(): List<Pair<String, Int>> =
        (GlobalState.connectionType?.answers as List<List<String>>?)
            ?.map { Pair(it[0], it[1].toInt()) } ?: emptyList()

    companion object {
        /** Moves to the next server; the suspend body DnsRotatorContinuation resumes. */
        @JvmStatic
        suspend fun rotate(rotator: DnsRotator) {
            rotateToNextIp(rotator, rotator)
        }
    }
}
