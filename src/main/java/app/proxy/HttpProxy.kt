/*
 * Runs a local HTTP proxy on the loopback interface: run() opens the listening socket, starts
 * three background coroutines, and hands each accepted connection to an HttpProxyHandler on the
 * shared thread pool. Handlers resolve hosts through sendDnsRequestAndWaitForCache, which answers
 * from DnsCache or injects a hand-built IPv4/UDP DNS query into DnsRouting and then polls the
 * cache. The serverSocket reference is the shared state: stopServer clears it, the heartbeat
 * re-queues run() when it finds it empty, and run()'s finally block calls stopServer on every
 * exit. updateNevadaIp keeps GlobalState.hostName current by re-resolving the region at intervals
 * derived from the cached expiry time.
 */
package app.proxy

import app.dns2.DnsCache
import app.dns2.GlobalState
import app.dns2.Packet
import app.dns3.DnsRouting
import app.etp2.DomainEtpStatus
import app.util2.debugEtp
import app.util2.errorEtp
import app.util2.errorEtpIfEnabled
import app.util3.retryWithExponentialBackoff
import app.vpn.TokenHelper
import inventory.InventoryRepository
import logging.LogTags
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import t7.a0_2
import t7.n0_2
import t7.z0_2
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlin.concurrent.withLock
import kotlin.time.Duration.Companion.minutes

class HttpProxy(private val config: InventoryRepository) : Runnable {
    /**
     * The cached pool runs both this Runnable, when the heartbeat re-queues it, and one
     * HttpProxyHandler per client; each handler also receives it.
     */
    @JvmField val executor = Executors.newCachedThreadPool()

    @JvmField val running = AtomicBoolean(false)
    /**
     * Null whenever no socket is bound; checkHeartbeat treats null as the signal to restart, and
     * stopServer closes and clears it from any thread.
     */
    private val serverSocket = AtomicReference<ServerSocket?>(null)

    /**
     * SupervisorJob keeps a failing child job from cancelling its siblings, and because stopServer
     * cancels only the children, the same scope can launch again on the next run().
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Stays -1 until startServer binds; afterwards it holds the socket's bound port.
     */
    @Volatile
    @JvmField var localPort: Int = -1

    private fun logMessage(message: String) {
        LogTags.sink.debug("$TAG $message")
    }

    /**
     * Closing the socket makes a blocked accept() throw, which ends the run() loop. Cancelling the
     * scope's children stops the heartbeat, IP refresh and metrics jobs, and traffic counters
     * restart from zero.
     */
    fun stopServer() {
        serverSocket.get()?.close()
        // Clearing the reference after close is what lets checkHeartbeat see the server as down.
        serverSocket.set(null)
        running.set(false)
        scope.coroutineContext.cancelChildren()
        TrafficStats.bytesSent.set(0)
        TrafficStats.samplesLock.withLock { TrafficStats.samples.clear() }
        logMessage("HTTP proxy stopped")
    }

    @Throws(IOException::class)
    fun startServer() {
        try {
            // Binds only to the loopback address, on port (8080) with a backlog of 50 pending
            // connections, so only local clients can connect.
            val socket = ServerSocket(port, 50, InetAddress.getLoopbackAddress()).apply {
                reuseAddress = true
                // Inside apply the unqualified localPort resolves to the ServerSocket's bound
                // port, which is copied into the proxy's field.
                this@HttpProxy.localPort = localPort
            }
            serverSocket.set(socket)
            LogTags.sink.debug("Proxy listening on ${socket.inetAddress.hostAddress}:$serverSocket")
            running.set(true)
            logMessage("HTTP proxy listening on port: $localPort")

        } catch (e: Exception) {
            LogTags.sink.error("Failed to open HTTP proxy on port: $localPort", e)
            running.set(false)
            logMessage("Failed to open HTTP proxy on port: $localPort")
            // Rethrown so run() skips the accept loop and goes straight to its finally block.
            throw e
        }
    }

    /**
     * Returns the first cached status for domain, or sends a query and polls DnsCache until an
     * answer lands; null means nothing arrived within the retries.
     */
    suspend fun sendDnsRequestAndWaitForCache(domain: String): DomainEtpStatus? {
        val cachedStatus = DnsCache.lookup(domain)?.firstOrNull()
        if (cachedStatus != null) {
            debugEtp(LogTags.sink,"Returning DNS From Cache ${cachedStatus} for $domain")
            return cachedStatus
        }
        // A trailing dot is added when missing, so "example.com" and "example.com." build the same
        // question.
        val message = a0_2().apply {
            val question = z0_2.h(
                n0_2.e(if (domain.endsWith(".")) domain else "$domain."), 1, 1, 0L
            )
            b.c()
            a(question, 0)
        }
        val dnsMessage = message.e()

        val udpHeader = ByteBuffer.allocate(8).apply {
            putShort(1234.toShort()) // Source port
            putShort(53.toShort()) // Destination port (DNS)
            putShort((dnsMessage.size + 8).toShort()) // Length (header + payload)
            putShort(0.toShort()) // Checksum
        }.array()

        // The 512-byte buffer holds the 20-byte IPv4 header, the 8-byte UDP header and the
        // payload, so the payload must fit in 484 bytes. For a 30-byte payload, UDP length is 38
        // and total length is 8 + 20 + 30 = 58.
        val buffer = ByteBuffer.allocate(512).apply {
                    put(0x45.toByte()) //Version (IPv4) (4 bits) //HeaderLength (4 bits)
                    put(0x00)// TypeOfService (TOS) (1 byte)
                    putShort((udpHeader.size + 20 + dnsMessage.size).toShort()) // Total length (2 bytes)
                    putShort(0x1234.toShort())// Identification (2 bytes)
                    putShort(0x0000.toShort())//Flags + Fragment Offset (2 bytes)
                    put(0x40.toByte())// TimeToLive (TTL) (1 byte)
                    put(0x11.toByte())// Protocol (UDP) (1 byte)
                    putShort(0x0000.toShort())// HeaderChecksum (2 bytes)
                    put(localAddressBytes())// SourceAddress (4 bytes)
                    put(localAddressBytes())// DestinationAddress (4 bytes)

                    put(udpHeader)//Payload
                    put(dnsMessage)
        }.array()
        // The query goes through the DNS path as an external peer's: its answer is cached, not
        // written to the tunnel.
        DnsRouting.routePacketNoStream(Packet(ByteBuffer.wrap(buffer, 0, udpHeader.size + 20 + dnsMessage.size)), config.deviceToNetworkDoTQueue, config.deviceToNetworkDoUQueue, domain, GlobalState.ready, GlobalState.serverInfo?.networkConfig, config.issueHandler, config.eventHandler)

        // The block re-reads DnsCache on each attempt with these backoff settings; response is
        // what retryWithExponentialBackoff returns from those lookups.
        var attempt = 1
        val response = retryWithExponentialBackoff(
            maxIterations = 3,
            initialWait = 300L,
            maxWait = 3000L,
            factor = 3.0
        ) {
            attempt++
            DnsCache.lookup(domain)?.firstOrNull()
        }
        if (response == null) {
            debugEtp(LogTags.sink,"DNS resolution failed for $domain after max retries")
        }
        return response
    }

    val port: Int = 8080

    /** sendDnsRequestAndWaitForCache under the name HostContinuation resumes. */
    suspend fun resolveDns(host: String?): DomainEtpStatus? = sendDnsRequestAndWaitForCache(host!!)

    /**
     * Every 20 minutes, if the socket reference is empty, it resets state and queues run() on the
     * executor. On cancellation it logs and returns. On any other exception, when
     * GlobalState.enabled is set, it calls stopServer and then run() directly, which blocks this
     * coroutine in the accept loop.
     */
    suspend fun checkHeartbeat() {
        try {
            while (scope.isActive) {
                withContext(Dispatchers.IO) {
                    if (serverSocket.get() == null) {
                        stopServer()
                        // stopServer has just cancelled this job too, so the following delay
                        // throws CancellationException, and the queued run() launches a new
                        // heartbeat.
                        executor.execute(this@HttpProxy)
                        LogTags.sink.debug("Server started for heartbeat ")
                    }
                    delay(20.minutes)
                }
            }
        }catch (e: CancellationException) {
            errorEtp(LogTags.sink, e,"Heartbeat failed: ${e.message} job is cancelled")

        } catch (e: Exception) {
            errorEtp(LogTags.sink, e,"Heartbeat failed: ${e.message}")
            if(GlobalState.enabled){
                LogTags.sink.debug("ETP enabled, restarting server...")
                debugEtp(LogTags.sink, "Restarting local proxy server...")
                try{
                    stopServer()
                    run()
                }catch (e: Exception){
                    errorEtpIfEnabled(LogTags.sink, e,"Error while restarting server")
                }
            }
        }
    }

    /**
     * timeDelayMs holds seconds: 20 by default, else the seconds left until expiry plus one, never
     * below 5. An expiry 12,400 ms ahead gives 12 + 1 = 13 s; an entry that expired 3 s ago gives
     * -2, raised to 5.
     */
    suspend fun updateNevadaIp() {
        try{
            while (scope.isActive) {
                var timeDelayMs: Long = 20
                // With no region yet, it waits the default 20 s and retries without resolving.
                val region: String = GlobalState.region ?: run {
                    delay(timeDelayMs * 1000)
                    continue
                }
                if (GlobalState.enabled) {
                    try {
                        val dnsResponse = sendDnsRequestAndWaitForCache(region)
                        dnsResponse?.let {
                            val domainIp = it.domainIp
                            if(!domainIp.isNullOrEmpty() && GlobalState.hostName != domainIp ){
                                GlobalState.hostName = domainIp
                                debugEtp(LogTags.sink, "Updated Nevada IP: $domainIp")
                            }
                            val currentTime = System.currentTimeMillis()
                            val ttl = (dnsResponse.expiryTime - currentTime)/1000 + 1
                            timeDelayMs = maxOf(ttl, 5L)
                            debugEtp(LogTags.sink, "CurrentTime: $currentTime, ExpiryTime: ${it.expiryTime}, Calculated TTL: ${ttl}s")
                            debugEtp(LogTags.sink, "NEXT Nevada IP will fetch in ${timeDelayMs}s")
                        }
                    } catch (e: Exception) {
                        // A failed lookup is logged, and the loop keeps the current delay.
                        errorEtpIfEnabled(LogTags.sink, e,"Failed to fetch IP")
                    }
                }
                delay(timeDelayMs * 1000)
            }
        } catch (e: CancellationException) {
            LogTags.sink.error("Update Nevada IP job cancelled: ${e.message}")
        } catch (e: Exception) {
            LogTags.sink.error("Update Nevada IP failed: ${e.message}")
        }
    }

    /**
     * Per-client work runs on the executor, so this thread only accepts; the loop ends when accept
     * throws or the thread is interrupted.
     */
    override fun run() {
        try {
            startServer()
            // The jobs start only after the socket is bound, since startServer throws first on
            // failure.
            scope.launch { checkHeartbeat() }
            scope.launch { updateNevadaIp()}
            scope.launch { metricsLogLambda(scope) }
            while (!Thread.currentThread().isInterrupted) {
                val serverSocketInstance = serverSocket.get()
                if (serverSocketInstance != null) {
                    serverSocketInstance.accept()?.let { clientSocket ->
                        debugEtp(LogTags.sink, "Client connection Accepted ${clientSocket.inetAddress}")
                        clientSocket.keepAlive = true
                        // Each handler gets sendDnsRequestAndWaitForCache as its resolver, so
                        // client lookups share the cache polling above.
                        executor.submit(
                            HttpProxyHandler(
                                clientSocket, config, executor,
                                onResolveDns = ::sendDnsRequestAndWaitForCache
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            errorEtpIfEnabled(LogTags.sink, e,"HttpProxy")
        } finally {
            // Runs on every exit, including a closed socket, so the scope's jobs are cancelled and
            // the stats are reset.
            stopServer()
        }
    }

    companion object {
        private val TAG = "HttpProxy"
        @JvmField val sharedLock = TokenHelper()
        @JvmField val instanceRef = AtomicReference<HttpProxy?>(null)

        /** checkHeartbeat for OwnerContinuation's resumption. */
        @JvmStatic
        suspend fun checkHeartbeat(proxy: HttpProxy) = proxy.checkHeartbeat()

        /** updateNevadaIp for TimedContinuation's resumption. */
        @JvmStatic
        suspend fun updateNevadaIp(proxy: HttpProxy) = proxy.updateNevadaIp()
    }
}
