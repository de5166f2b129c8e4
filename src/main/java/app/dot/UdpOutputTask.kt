package app.dot

import app.dns2.GlobalState
import app.dns2.Packet
import app.util2.debugEtp
import app.util2.errorEtpIfEnabled
import app.util2.logIfEnabled
import android.net.VpnService
import inspect.FlowHelper
import logging.LogTags
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.DatagramChannel
import java.nio.channels.SelectionKey
import java.nio.channels.Selector
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.locks.ReentrantLock

/**
 * The sending side of the two UDP DNS paths; the constructor used picks the path.
 * - Public DNS (queue, selector, lock): each query taken from the public DNS queue goes out on its
 *   own protected channel to the active network's DNS server (GlobalState.dnsHostname); the channel
 *   is registered on the shared selector with the device-bound form of the query (addresses
 *   swapped), which DnsUdpWorker uses to build the answer packet.
 * - DNS over UDP (queue, packet map, service): each query taken from the DoU queue is sent, as
 *   FlowHelper builds it with the DNS auth token, over GlobalState.udpSocket to the first DoU server
 *   of the ETP config; the packet waits in the map under its message id for UdpAnswerReceiver.
 */
class UdpOutputTask private constructor(
    private val queue: ConcurrentLinkedQueue<Packet>,
    private val selector: Selector?,
    private val selectorLock: ReentrantLock?,
    private val packetMap: ConcurrentHashMap<Any, Packet>?,
    private val vpnService: VpnService
) : Runnable {

    constructor(outputQueue: ConcurrentLinkedQueue<Packet>, selector: Selector, selectorLock: ReentrantLock, vpnService: VpnService) :
        this(outputQueue, selector, selectorLock, null, vpnService)

    constructor(douQueue: ConcurrentLinkedQueue<Packet>, packetMap: ConcurrentHashMap<Any, Packet>, vpnService: VpnService) :
        this(douQueue, null, null, packetMap, vpnService)

    private val name = if (packetMap == null) "UDPOutput" else "UDPOutputAnswerX"

    override fun run() {
        logIfEnabled(LogTags, "Thread States $name STARTED - Thread ID: ${Thread.currentThread().id}")
        while (!Thread.currentThread().isInterrupted) {
            val packet = queue.poll()
            if (packet == null) {
                try {
                    Thread.sleep(11)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
                continue
            }
            try {
                if (packetMap == null) sendPublic(packet) else sendDou(packet, packetMap)
            } catch (e: Exception) {
                errorEtpIfEnabled(LogTags, e, "$name send")
            }
        }
        logIfEnabled(LogTags, "Thread States $name EXITED - Thread ID: ${Thread.currentThread().id}")
    }

    private fun payloadOf(packet: Packet): ByteBuffer {
        val source = packet.buffer.duplicate()
        source.limit(packet.buffer.limit())
        source.position(packet.payloadOffset)
        return source
    }

    private fun sendPublic(packet: Packet) {
        val server = GlobalState.dnsHostname
        if (server == null) {
            debugEtp(LogTags, "no public dns server known, dropping query")
            return
        }
        val channel = DatagramChannel.open()
        try {
            vpnService.protect(channel.socket())
            channel.connect(InetSocketAddress(server, 53))
            channel.write(payloadOf(packet))
            channel.configureBlocking(false)
        } catch (e: Exception) {
            channel.close()
            throw e
        }
        val reply = packet.copyForReply()
        val lock = selectorLock!!
        lock.lock()
        try {
            selector!!.wakeup()
            channel.register(selector, SelectionKey.OP_READ, reply)
        } finally {
            lock.unlock()
        }
    }

    private fun sendDou(packet: Packet, map: ConcurrentHashMap<Any, Packet>) {
        val socket = douSocket() ?: return
        val message = FlowHelper.encode(packet, GlobalState.authToken?.answerX, GlobalState.appVersion)
        map[message.header.id] = packet
        val bytes = message.toWire()
        socket.send(DatagramPacket(bytes, bytes.size))
    }

    /** The DoU socket, connected to the first DoU server of the ETP config on first use. */
    private fun douSocket(): DatagramSocket? {
        val current = GlobalState.udpSocket
        if (current != null && current.isConnected && !current.isClosed) {
            return current
        }
        val server = (GlobalState.serverInfo?.dnsV4Sets as List<*>?)?.firstOrNull() as String?
        if (server == null) {
            debugEtp(LogTags, "no DoU server in the ETP config")
            return null
        }
        val socket = DatagramSocket()
        try {
            vpnService.protect(socket)
            socket.soTimeout = 8000
            socket.connect(InetSocketAddress(server, Integer.getInteger(DOU_PORT_PROPERTY, 53)))
        } catch (e: Exception) {
            socket.close()
            throw e
        }
        GlobalState.udpSocket = socket
        return socket
    }

    companion object {
        /** The DoU servers' port: 53 unless this system property names another (runs and tests on loopback). */
        const val DOU_PORT_PROPERTY = "calviren.dou.port"
    }

    /** The device-bound form of a captured query: its own bytes with the ends swapped. */
    private fun Packet.copyForReply(): Packet {
        val source = buffer.duplicate()
        source.position(0)
        val bytes = ByteArray(buffer.limit())
        source.get(bytes)
        val copy = Packet(ByteBuffer.wrap(bytes))
        copy.swapAddresses()
        return copy
    }
}
