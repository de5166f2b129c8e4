package tunnelio

import app.dns2.DnsCache
import app.dns2.GlobalState
import app.dns2.Packet
import app.dns2.RequestQueue
import app.dns3.DnsRouting
import app.hostnames.Hostname
import app.network.util.AppUtils
import app.network2.ConnectionHolder
import app.network2.PacketRouter
import app.proxy.ProxyHelpersKt
import app.tunnel.websocket.WebSocketTunnelHandler
import app.tunnel2.TunnelEndpoint
import app.util2.debugEaa
import app.util2.debugEtp
import app.util2.errorEtpIfEnabled
import app.util2.logIfEnabled
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.LogTags
import org.xbill.DNS.ARecord
import org.xbill.DNS.Flags
import org.xbill.DNS.Message
import org.xbill.DNS.Rcode
import org.xbill.DNS.Section
import org.xbill.DNS.Type
import java.io.FileDescriptor
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.InetAddress
import java.nio.ByteBuffer
import java.time.Instant
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * The packet loop on the tun interface. Each packet the device sends into the tunnel is read
 * (one read is one packet; a read of 0 bytes means none is waiting) and dispatched:
 * - DNS queries to the VPN's DNS server: names of remote-access hostname rules ([dnsRules]) are
 *   answered with their reserved address; with threat protection on the rest go through
 *   DnsRouting (bypass, walled garden, DoT or DoU queues); with it off they go to public DNS
 *   ([answerQueue]).
 * - packets of a flow with an open tunnel websocket are sent on it; the first packet of a flow to
 *   a remote-access rule ([dotSvgIps], the tunnel endpoints) opens the websocket through
 *   WebSocketTunnelHandler (errors reach [eaaResultSink]).
 * - TCP to the synthetic addresses of internal names goes to the transparent TLS proxy
 *   (PacketRouter), when the proxy is on ([packetWriter] is set).
 * Public DNS answers that the UDP worker queues on [udpInputQueue] are written back into the
 * tunnel. The service's callbacks (VpnIssueHandler, VpnEventHandler, VpnServiceAction) come in as
 * the functions they are. The loop ends when interrupted or when the interface can no longer be read; an
 * interface that ends (end of stream) stops the VPN through [stopAction].
 */
class TunnelRunnable(
    private val fileDescriptor: FileDescriptor,
    private val dnsRules: List<*>?,
    @JvmField val threadManager: DataStore,
    private val dotSvgIps: List<*>?,
    private val packetWriter: ConnectionHolder?,
    private val dotQueue: ConcurrentLinkedQueue<Packet>,
    private val douQueue: ConcurrentLinkedQueue<Packet>,
    private val issueSink: Function2<Any?, Any?, Any?>,
    private val blockedSink: Function1<Any?, Any?>,
    private val udpInputQueue: ConcurrentLinkedQueue<ByteBuffer>,
    private val dotContractUris: List<*>?,
    private val answerQueue: ConcurrentLinkedQueue<Packet>,
    private val eaaResultSink: Function1<Any?, Any?>,
    private val scope: CoroutineScope,
    private val stopAction: Function0<Any?>,
    private val messageSink: Function1<Any?, Any?>
) : Runnable {

    private val output = FileOutputStream(fileDescriptor)

    override fun run() {
        logIfEnabled(LogTags, "Thread States VPNRUNNABLE STARTED - Thread ID: ${Thread.currentThread().id}")
        val input = FileInputStream(fileDescriptor).channel
        while (!Thread.currentThread().isInterrupted) {
            writeQueuedAnswers()
            var buffer = RequestQueue.queue.poll()
            if (buffer == null || !buffer.hasArray()) {
                buffer = ByteBuffer.allocate(16384)
            }
            buffer!!.clear()
            val length = try {
                input.read(buffer)
            } catch (e: IOException) {
                debugEtp(LogTags, "tun read ended: ${e.message}")
                break
            }
            if (length < 0) {
                debugEtp(LogTags, "tun interface closed, stopping the VPN")
                stopAction.invoke()
                break
            }
            if (length == 0) {
                RequestQueue.queue.offer(buffer)
                try {
                    Thread.sleep(5)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }
                continue
            }
            buffer.flip()
            try {
                dispatch(buffer)
            } catch (e: Exception) {
                errorEtpIfEnabled(LogTags, e, "VPNRUNNABLE packet")
            }
        }
        logIfEnabled(LogTags, "Thread States VPNRUNNABLE EXITED - Thread ID: ${Thread.currentThread().id}")
    }

    /** Writes the public DNS answers the UDP worker built into the tunnel. */
    private fun writeQueuedAnswers() {
        while (true) {
            val answer = udpInputQueue.poll() ?: return
            answer.flip()
            output.write(answer.array(), answer.arrayOffset(), answer.limit())
            answer.clear()
            RequestQueue.queue.offer(answer)
        }
    }

    private fun dispatch(buffer: ByteBuffer) {
        val packet = Packet(buffer)
        if (packet.ipHeader == null || (!packet.isTcp && !packet.isUdp)) {
            return
        }
        if (packet.isUdp && packet.udpHeader.destinationPort == 53) {
            handleDns(packet)
            return
        }
        val flow = DnsRouting.computeFlowHash(packet, true)
        val open = GlobalState.requests[flow]
        val socket = open?.webSocket
        if (socket != null && socket.isOpen) {
            socket.sendBinaryFrame(bytesOf(packet))
            open.lastDataSentTime = Instant.now()
            return
        }
        val destination = packet.ipHeader.destinationAddress.hostAddress
        val hostName = hostNameOf(destination)
        if (isRemoteAccess(destination, hostName)) {
            openTunnel(packet, flow, hostName)
            return
        }
        val holder = packetWriter
        if (packet.isTcp && holder != null && DnsCache.getCachedRecord(destination)?.syntheticIp == destination) {
            PacketRouter.instance.route(packet, bytesOf(packet), holder)
        }
    }

    /** The name the device resolved for the address: a hostname rule's or a cached answer's. */
    private fun hostNameOf(destination: String): String {
        hostnames().firstOrNull { it.dnsAddress == destination }?.let { return it.value }
        return DnsCache.getCachedRecord(destination)?.domainName ?: destination
    }

    private fun hostnames(): List<Hostname> = dnsRules?.filterIsInstance<Hostname>() ?: emptyList()

    private fun endpoints(): List<TunnelEndpoint> = dotSvgIps?.filterIsInstance<TunnelEndpoint>() ?: emptyList()

    private fun isRemoteAccess(destination: String, hostName: String): Boolean =
        hostnames().any { it.dnsAddress == destination } ||
            ProxyHelpersKt.matchesAnyRule(destination, endpoints()) ||
            ProxyHelpersKt.matchesAnyRule(hostName, endpoints())

    /**
     * Opens the websocket of the flow unless one is already being opened (GlobalState.seenAddresses
     * holds the flows in progress); the packet is sent as the tunnel's first frame once it is open.
     */
    private fun openTunnel(packet: Packet, flow: Int, hostName: String) {
        if (!GlobalState.seenAddresses.add(flow)) {
            return
        }
        val info = WebSocketTunnelHandler.createWebSocketInfo(packet)
        if (info == null) {
            GlobalState.seenAddresses.remove(flow)
            return
        }
        val payload = bytesOf(packet)
        val tokens = threadManager.tunnelTokens
        scope.launch {
            val prepared = try {
                WebSocketTunnelHandler.prepareWebSocketInfo(
                    packet, info, hostName, endpoints(), tokens, output, eaaResultSink, scope, payload
                )
            } catch (e: Exception) {
                errorEtpIfEnabled(LogTags, e, "tunnel for $hostName")
                null
            }
            if (prepared == null) {
                GlobalState.seenAddresses.remove(flow)
                if (info.tunnelConfiguration != null && info.tunnelToken == null) {
                    messageSink.invoke("no tunnel token for $hostName")
                }
            }
        }
        debugEaa(LogTags, "opening tunnel for $hostName flow $flow")
    }

    private fun handleDns(packet: Packet) {
        val domain = AppUtils.resolveHostName(packet)
        val hostname = hostnames().firstOrNull { it.value.equals(domain, ignoreCase = true) }
        if (hostname != null) {
            answerLocally(packet, hostname.dnsAddress)
            return
        }
        if (GlobalState.enabled) {
            DnsRouting.routePacket(
                packet, dotQueue, douQueue, domain, GlobalState.ready, GlobalState.serverInfo?.networkConfig,
                { code, host -> issueSink.invoke(code, host) }, { blocked -> blockedSink.invoke(blocked) }, output
            )
        } else {
            answerQueue.offer(packet)
        }
    }

    /** Answers an A query for a hostname rule with its reserved address (other types get no data). */
    private fun answerLocally(packet: Packet, address: String) {
        val query = Message(payloadOf(packet))
        val answer = Message(query.header.id)
        answer.header.setFlag(Flags.QR.toInt())
        answer.header.setFlag(Flags.RD.toInt())
        answer.header.setFlag(Flags.RA.toInt())
        answer.header.rcode = Rcode.NOERROR
        val question = query.question
        answer.addRecord(question, Section.QUESTION)
        if (question.type == Type.A) {
            answer.addRecord(ARecord(question.name, question.dClass, 60L, InetAddress.getByName(address)), Section.ANSWER)
        }
        output.write(AppUtils.buildPacketWithChecksum(packet, answer.toWire()))
    }

    private fun payloadOf(packet: Packet): ByteArray {
        val source = packet.buffer.duplicate()
        source.limit(packet.buffer.limit())
        source.position(packet.payloadOffset)
        return ByteArray(source.remaining()).also { source.get(it) }
    }

    private fun bytesOf(packet: Packet): ByteArray {
        val source = packet.buffer.duplicate()
        source.position(0)
        return ByteArray(packet.buffer.limit()).also { source.get(it) }
    }
}
