/*
 * Runs on its own thread, taking DNS packets from the DNS-over-TLS input queue and writing them,
 * length-framed, to the TLS socket kept in GlobalState. run() makes connectToServer the
 * DnsRotator's callback, starts the rotator and connects once, then loops. While the status is
 * DISCONNECTED, packets are diverted to the public-DNS or UDP queue. When the socket is unusable
 * they go to the rotator; otherwise they are sent and their buffer is returned to RequestQueue.
 * Each sent request is stored in packetMap under its DNS id, and one lock guards socket, map and
 * rotator-reset updates.
 */
package app.dot

import app.dns2.DnsRotator
import app.dns2.GlobalState
import app.dns2.Packet
import app.dns2.RequestQueue
import app.etp2.DnsErrorCode
import app.network.util.AppUtils
import app.util2.debugEtp
import app.util2.errorEtpIfEnabled
import app.util2.infoEtp
import app.util2.logIfEnabled
import app.ztc.model.DnsProtocol
import android.net.VpnService
import inspect.FlowHelper
import app.helper.LifecycleHelper
import logging.LogTags.sink
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.SocketException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import javax.net.ssl.SNIHostName
import javax.net.ssl.SSLParameters
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

/**
 * statusReporter is called only when a packet is diverted to public DNS, with DOT_DISCONNECTED and
 * a description of that packet.
 */
class PacketWriter(
    private val inputDoTQueue: ConcurrentLinkedQueue<Packet>,
    private val inputDoUQueue: ConcurrentLinkedQueue<Packet>,
    private val publicDnsQueue: ConcurrentLinkedQueue<Packet>,
    private val packetMap: ConcurrentHashMap<Any, Packet>,
    private val vpnService: VpnService, private val dnsRotator: DnsRotator,
    @JvmField val connector: (DnsProtocol) -> Unit, private val statusReporter: (DnsErrorCode, String) -> Unit
) : Runnable {

    private val logTag = PacketWriter::class.java.simpleName
    /**
     * Monitor for all tlsSocket and packetMap updates here; JVM monitors are reentrant, so
     * connectSsl can call sendDotPacket while it already holds this lock.
     */
    private val lock = Object()

    @Throws(IOException::class)
    private fun sendDotPacket(copyPacket: Packet) {

        debugEtp(sink, logTag + " DOT PACKET PROCESSING")

        // The map keeps a Packet over the buffer returned by copyBuffer, with the original's
        // position and limit, rather than the incoming packet, whose buffer run() clears and
        // recycles right after sending.
        val backupBuffer = LifecycleHelper.copyBuffer(copyPacket.buffer)
        val current = Packet(backupBuffer)
        current.buffer.position(copyPacket.buffer.position())
        current.buffer.limit(copyPacket.buffer.limit())

        debugEtp(sink, "AUTH-TOKEN::::" + (if (GlobalState.authToken?.answerX != null) "<hidden>" else null))

        // Builds the DNS message from the packet with the current auth token answer and the app
        // version; its header id becomes the packetMap key.
        val dnsReq = FlowHelper.encode(
            copyPacket,
            GlobalState.authToken?.answerX,
            GlobalState.appVersion
        )

        // DNS over TLS frames each message with a 2-byte big-endian length prefix
        val dnsPacket = dnsReq.toWire()
        // Example: a 45-byte DNS message gets the prefix bytes 0x00 0x2D, so the framed array is
        // 47 bytes long.
        val lengthHeader = ByteBuffer.allocate(2).order(ByteOrder.BIG_ENDIAN)
        lengthHeader.putShort(dnsPacket.size.toShort())

        val dotPacket = ByteArrayOutputStream()
        dotPacket.write(lengthHeader.array())
        dotPacket.write(dnsPacket)
        val dotDnsPacket = dotPacket.toByteArray()

        synchronized(lock) {
            debugEtp(sink, "saving packet to packet map dot " + dnsReq.header.id + " " + dnsReq)
            debugEtp(
                sink, "Packets available OUT B4 " + dnsReq.header.id
                        + " " + Q5.A_2.Z(packetMap).size
            )
            // A repeated id overwrites the earlier entry; existing only changes the log line.
            val existing = packetMap.containsKey(dnsReq.header.id)
            packetMap[dnsReq.header.id] = current

            debugEtp(
                sink, "Packets available OUT AF  " + Q5.A_2.Z(packetMap).size + " " +
                        (if (existing) "ALREADY IN MA" else "NEWLY ADDED")
            )
        }
        debugEtp(sink, logTag + " DOT PACKET SEND PROCESSED " + m6.d_2.k(dotDnsPacket))

        vpnService.protect(GlobalState.tlsSocket)

        synchronized(lock) {
            val sslSocket = GlobalState.tlsSocket

            // With no usable socket the request stays in packetMap but is not written; the rotator
            // is reset and routed a null packet instead.
            if (sslSocket == null || !sslSocket.isConnected || sslSocket.isClosed ||
                sslSocket.isInputShutdown || sslSocket.isOutputShutdown
            ) {
                dnsRotator.reset()
                dnsRotator.route(null)
                debugEtp(sink, "==SOCKET-IS-CLOSED-WHILE-SENDING====")
            } else {
                // The write happens only when this protect call returns true; otherwise the packet
                // is not sent and no error is logged.
                if (vpnService.protect(GlobalState.tlsSocket)) {
                    try {
                        sink.log("sending dot packet : " + GlobalState.tlsSocket)

                        if (GlobalState.tlsSocket != null) {
                            GlobalState.tlsSocket?.getOutputStream()?.write(dotDnsPacket)
                        }
                    } catch (ex: SocketException) {
                        errorEtpIfEnabled(
                            sink,
                            ex,
                            "socket exception dot when writing packets"
                        )

                        // Clearing the socket makes run() hand later packets to the rotator
                        // instead of writing them.
                        GlobalState.tlsSocket = null
                    } catch (ex: Exception) {
                        // Other write failures are only logged, and the socket is kept.
                        errorEtpIfEnabled(sink, ex, "ERROR")
                    }
                }
            }
        }
    }

    private fun connectToServer() {
        try {
            // A null serverInfo throws here, and this catch, like any connect failure that escapes
            // connectSsl, leaves tlsSocket null.
            val serverInfo = GlobalState.serverInfo!!
            val hostname = serverInfo.dnsHostname
            // Each attempt takes the rotator's next host IP, while the SNI name stays the server's
            // DNS hostname.
            val ipAddress = dnsRotator.nextHost()
            debugEtp(sink, "Connecting to server IP for SSL SOCKET: $ipAddress")
            val vpnService = vpnService
            connectSsl(ipAddress, hostname, vpnService)
        } catch (ex: Exception) {
            sink.error(ex)
            synchronized(lock) {
                GlobalState.tlsSocket = null
            }
        }
    }

    private fun connectSsl(ipAddress: String, hostname: String, vpnService: VpnService) {
        var sslSocket: SSLSocket? = null
        try {
            // The port is read from GlobalState.errorCode. When it is null, no socket is made and
            // the cast below throws, which lands in the catch that resets and routes the rotator.
            val port = GlobalState.errorCode
            val sniHostName = SNIHostName(hostname)
            val sslParameters = SSLParameters()
            sslParameters.setServerNames(listOf(sniHostName))
            val sf = SSLSocketFactory.getDefault() as SSLSocketFactory

            val socket = if (port != null) {
                sf.createSocket().apply { connect(InetSocketAddress(ipAddress, port), 8000) }
            } else {
                null
            }
            sslSocket = socket as SSLSocket

            sslSocket.sslParameters = sslParameters
            sslSocket.addHandshakeCompletedListener(HandshakeLogger(ipAddress, this))

            // The connect, the handshake and later reads each time out after 8000 ms.
            sslSocket.soTimeout = 8000
            sslSocket.startHandshake()
            sslSocket.keepAlive = true

            val protect = vpnService.protect(sslSocket)
            sink.log("protected socket $protect")

            synchronized(lock) {
                // Only a connection made while the status is CONNECTING resets the rotator. The
                // socket is then published and the status set to CONNECTED under the same lock
                // that sendDotPacket uses.
                if (GlobalState.connectionStatus == "CONNECTING") {
                    dnsRotator.reset()
                }
                GlobalState.tlsSocket = sslSocket
                GlobalState.connectionStatus = "CONNECTED"
                infoEtp(sink, "sending health request")

                // The health packet goes first, and if it fails the outer catch closes the new
                // socket. The neveda packet is skipped when null, and its failure is only logged.
                val healthPacket = LifecycleHelper.healthRequest()
                val nevedaId = LifecycleHelper.nevedaRequest()

                sendDotPacket(healthPacket)

                try {
                    nevedaId?.let { sendDotPacket(it) }
                } catch (e: Exception) {
                    errorEtpIfEnabled(sink, e, "Neveda DNS Packet Failed")
                }
            }
        } catch (ex: Exception) {
            // The failed attempt's socket is closed; the next attempt makes its own.
            try { sslSocket?.close() } catch (e: IOException) { }
            synchronized(lock) {
                dnsRotator.reset()
            }
            // route(null) is called after the reset and outside the lock.
            dnsRotator.route(null)
            errorEtpIfEnabled(sink, ex, "connection-ssl-socket-error:$ex")

        }
    }

    override fun run() {
        logIfEnabled(
            sink,
            String.format(
                "Thread States TCPOutput STARTED - Thread ID: %s",
                Thread.currentThread().id)
        )
        // connectToServer is installed as the rotator's callback before the rotator starts, then
        // one connection is tried directly on this thread.
        val rotator = dnsRotator
        debugEtp(sink, "Callback is set, starting rotation.")
        rotator.callback = { connectToServer() }
        rotator.start()
        connectToServer()
        while (!Thread.interrupted()) {
            try {
                val currentPacket = inputDoTQueue.poll()
                if (currentPacket == null) {
                    try {
                        // An empty queue is polled again after 11 ms rather than in a busy loop.
                        Thread.sleep(11)
                    } catch (e: InterruptedException) {
                        debugEtp(sink, "$logTag Thread Interrupted during sleep")
                        // Restoring the interrupt flag lets the loop condition see it and end the
                        // thread.
                        Thread.currentThread().interrupt()
                    }

                    continue
                }

                debugEtp(sink, "$logTag Current Packet  $currentPacket")

                // While DISCONNECTED the socket is not used. State ordinal 1 reports
                // DOT_DISCONNECTED and queues to public DNS, and 2 or 3 queue to UDP. Any other
                // ordinal leaves the packet unqueued.
                if (GlobalState.connectionStatus == "DISCONNECTED") {
                    debugEtp(sink, "diversion has started.")
                    // diverted packets go to public DNS or DNS over UDP depending on the fallback mode
                    when (GlobalState.state.ordinal) {
                        1 -> {
                            statusReporter.invoke(
                                DnsErrorCode.DOT_DISCONNECTED,
                                AppUtils.describePacket(currentPacket).toString()
                            )
                            publicDnsQueue.offer(currentPacket)
                        }
                        2, 3 -> inputDoUQueue.offer(currentPacket)
                    }
                } else {
                    val socket = GlobalState.tlsSocket
                    if (socket == null || !socket.isConnected || socket.isClosed ||
                        socket.isInputShutdown || socket.isOutputShutdown
                    ) {

                        // An unusable socket hands the packet to the rotator rather than sending
                        // it.
                        dnsRotator.route(currentPacket)
                    } else {
                        debugEtp(sink, "$logTag DOT PACKET INTERCEPT")
                        try {
                            sendDotPacket(currentPacket)
                        } catch (e: Exception) {
                            // A failed send clears the socket and skips the buffer recycling
                            // below.
                            errorEtpIfEnabled(sink, e, "Network write error")
                            synchronized(lock) {
                                GlobalState.tlsSocket = null
                            }
                            continue
                        }

                        val buffer = currentPacket.buffer
                        buffer.clear()
                        // The buffer is cleared and returned to RequestQueue only after a send
                        // that did not throw; packetMap holds its own Packet from sendDotPacket.
                        RequestQueue.queue.offer(buffer)

                        continue
                    }
                }
            } catch (e: Exception) {
                // Any other failure clears the socket, but the loop keeps running until the thread
                // is interrupted.
                errorEtpIfEnabled(sink, e, "line-161-Stopping the TCPOutput Thread:$e")

                synchronized(lock) {
                    GlobalState.tlsSocket = null
                }
            }
        }
        logIfEnabled(
            sink,
            String.format(
                "Thread States TCPOutput EXITED - Thread ID: %s",
                Thread.currentThread().id)
        )
    }
}
