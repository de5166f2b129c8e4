/*
 * Turns the device's TCP segments for the synthetic addresses into sessions, without a full TCP
 * stack. route picks the action from the segment's flags and the session looked up by its address
 * and port four-tuple. open answers a SYN with a SYN-ACK and starts the upstream Netty connection.
 * Data segments are buffered in the session and acknowledged; FIN and RST end the session through
 * close. reply builds every packet sent back to the device from the session's cloned header state,
 * so the session's own state is never changed by sending.
 */
package app.network2

import app.dns2.DnsCache
import app.dns2.GlobalState
import app.dns2.Packet
import app.elvetix.ElveTixHandler
import app.hostnames.ClientConfig
import app.proxy.ClientPacketWriter
import app.proxy.ElveTixTlsWriter
import app.proxy2.ConnectListener
import app.proxy2.NettyResources
import app.proxy2.ProxyChannelInitializer
import app.proxy2.VpnServiceHolder
import app.util2.debugEtp
import app.util2.errorEtpIfEnabled
import codec.PacketCodec
import header.TcpHeaderState
import io.netty.bootstrap.Bootstrap
import io.netty.channel.ChannelFactory
import io.netty.channel.socket.nio.NioSocketChannel
import io.netty.util.concurrent.Future
import io.netty.util.concurrent.GenericFutureListener
import logging.LogTags
import segment.SegmentState
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

/**
 * The transparent TLS proxy's side of the tunnel: the device's TCP connections to the synthetic
 * addresses of internal names become sessions (ConnectionState) whose bytes a Netty connection
 * carries to the protective proxy (GlobalState.hostName, port 443, CONNECT or GET with the bearer
 * token, see ElveTixHandler) or, for names that are not intercepted, straight to the name's
 * address. This class answers the device's handshake and teardown and acknowledges its data,
 * which [tlsWriter] forwards; the server's bytes come back through ElveTixHandler and
 * [packetWriter].
 */
class PacketRouter {
    /**
     * Needed before any upstream connection can start: connect returns without connecting while
     * this is null.
     */
    @JvmField
    @Volatile
    var packetWriter: ClientPacketWriter? = null

    @JvmField
    @Volatile
    var tlsWriter: ElveTixTlsWriter? = null

    /**
     * Sessions keyed by "srcIp:srcPort:dstIp:dstPort", written from route and read concurrently by
     * the writers.
     */
    private val sessions = ConcurrentHashMap<String, ConnectionState>()

    fun route(packet: Packet, bytes: ByteArray, holder: ConnectionHolder) {
        val tcp = packet.tcpHeader ?: return
        val ip = packet.ipHeader
        val key = "${ip.sourceAddress.hostAddress}:${tcp.sourcePort}:${ip.destinationAddress.hostAddress}:${tcp.destinationPort}"
        // Masked to 0..255 so the flag tests see the unsigned byte.
        val flags = tcp.flags.toInt() and 0xff
        val payloadLength = bytes.size - packet.payloadOffset
        val session = sessions[key]
        when {
            // RST closes even an unknown key; removing an absent key does nothing.
            flags and SegmentState.RST != 0 -> close(key, session)
            // Without a session, only a SYN opens one; other segments are dropped. A repeated SYN
            // on a live session matches no branch and is ignored.
            session == null -> if (flags and SegmentState.SYN != 0) open(key, packet, holder)
            // startTimeNanos is the next sequence number expected from the device. Data at any
            // other sequence is not stored; it only gets a duplicate ACK. Example: expected 1001,
            // segment seq 900 → (900 − 1001) and 0xffffffff ≠ 0.
            payloadLength > 0 && ((tcp.sequenceNumber - session.startTimeNanos) and 0xffffffffL) != 0L ->
                reply(session, SegmentState.ACK, holder)
            // Data carried with the FIN is buffered first, and the FIN itself takes one sequence
            // number (+1 below).
            flags and SegmentState.FIN != 0 -> {
                if (payloadLength > 0) {
                    synchronized(session) {
                        session.receiveBuffer.write(bytes, packet.payloadOffset, payloadLength)
                    }
                    tlsWriter?.pendingSessions?.add(session)
                }
                session.startTimeNanos = tcp.sequenceNumber + payloadLength + 1
                reply(session, SegmentState.ACK or SegmentState.FIN, holder)
                // lastTime is the router's own sequence number; the FIN-ACK just sent uses one.
                session.lastTime = session.lastTime + 1
                close(key, session)
            }
            payloadLength > 0 -> {
                synchronized(session) {
                    session.receiveBuffer.write(bytes, packet.payloadOffset, payloadLength)
                }
                // Example: seq 1001 with 200 bytes → next expected 1201, sent as the ACK.
                session.startTimeNanos = tcp.sequenceNumber + payloadLength
                session.bytesSent = System.currentTimeMillis()
                reply(session, SegmentState.ACK, holder)
                tlsWriter?.pendingSessions?.add(session)
            }
        }
    }

    /** A SYN: the session, its upstream connection and the SYN-ACK. */
    private fun open(key: String, packet: Packet, holder: ConnectionHolder) {
        val tcp = packet.tcpHeader
        val ip = packet.ipHeader
        val destination = ip.destinationAddress.hostAddress
        val record = DnsCache.getCachedRecord(destination)
        val name = record?.domainName ?: destination
        // With no cached record, the name is the raw destination address and the connection is not
        // intercepted.
        val intercepted = record?.etpStatus == "ETPI" || record?.etpStatus == "ETPI-E"
        val session = ConnectionState(tcp.sourcePort, tcp.window, toInt(ip.destinationAddress.address), tcp.destinationPort, name, intercepted)
        session.encoder = TcpHeaderState().apply {
            sendSeq = toInt(ip.sourceAddress.address)
            recvSeq = toInt(ip.destinationAddress.address)
            headerWords = 5
        }
        session.decoder = SegmentState().apply {
            primarySeq = tcp.sourcePort
            secondarySeq = tcp.destinationPort
            timestamp = tcp.sequenceNumber
            baseSeq = tcp.acknowledgementNumber
            dataWords = 5
            window = 65535
        }
        session.frameCount = 1400
        session.startTimeNanos = tcp.sequenceNumber + 1
        // A random initial sequence number, kept as unsigned 32 bits.
        session.lastTime = Random.nextInt().toLong() and 0xffffffffL
        session.bytesSent = System.currentTimeMillis()
        sessions[key] = session
        reply(session, SegmentState.SYN or SegmentState.ACK, holder)
        // The SYN-ACK went out with the initial number; the SYN uses one, so the next segment
        // carries initial + 1.
        session.lastTime = session.lastTime + 1
        // The upstream address is the cached record's domainIp, or the destination itself when
        // there is none.
        connect(session, name, intercepted, record?.domainIp ?: destination, tcp.destinationPort)
    }

    private fun connect(session: ConnectionState, name: String, intercepted: Boolean, address: String, port: Int) {
        val writer = packetWriter ?: return
        // Intercepted names go to the protective proxy host on ProtectiveProxyPort; others go to
        // the original port on the resolved address.
        val host = if (intercepted) GlobalState.hostName else address
        val hostPort = if (intercepted) app.proxy.ProtectiveProxyPort.get() else port
        val config = ClientConfig(session, NettyResources.sslContext)
        try {
            Bootstrap()
                .group(NettyResources.eventLoopGroup)
                .channelFactory(ChannelFactory {
                    val channel = SocketChannel.open()
                    // VpnService.protect keeps this socket's traffic out of the tunnel, so it does
                    // not loop back into this router.
                    VpnServiceHolder.getInstance().vpnService?.protect(channel.socket())
                    NioSocketChannel(channel)
                })
                .handler(ProxyChannelInitializer(config, name, port, ElveTixHandler(writer, session)))
                .connect(host, hostPort)
                .addListener(ConnectListener(config, host, hostPort) as GenericFutureListener<Future<in Void>>)
        } catch (e: Exception) {
            errorEtpIfEnabled(LogTags, e, "TRANSPARENT_PROXY connect to $host")
            session.stopped = true
        }
    }

    /** A payload-free packet to the device from the session's state, with the given flags. */
    private fun reply(session: ConnectionState, flags: Int, holder: ConnectionHolder) {
        // Clones, so swapping addresses and ports below leaves the session's stored state
        // untouched.
        val header = session.encoder.clone()
        val segment = session.decoder.clone()
        // Source and destination addresses, then ports, are swapped so the packet is addressed to
        // the device.
        val source = header.sendSeq
        header.sendSeq = header.recvSeq
        header.recvSeq = source
        val sourcePort = segment.primarySeq
        segment.primarySeq = segment.secondarySeq
        segment.secondarySeq = sourcePort
        segment.timestamp = session.lastTime
        segment.baseSeq = session.startTimeNanos
        segment.flags = flags
        segment.window = 65535
        (holder.writer ?: packetWriter)?.enqueue(PacketCodec.encode(header, segment, null))
    }

    private fun close(key: String, session: ConnectionState?) {
        // Removed before the channel is closed, so later segments with this key fall under the
        // no-session rule.
        sessions.remove(key)
        if (session != null) {
            session.stopped = true
            session.channel?.close()
            debugEtp(LogTags, "TRANSPARENT_PROXY session $key closed")
        }
    }

    private fun toInt(address: ByteArray): Int = ByteBuffer.wrap(address).int

    companion object {
        @JvmField
        val instance = PacketRouter()
    }
}
