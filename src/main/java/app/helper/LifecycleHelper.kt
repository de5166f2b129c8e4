package app.helper

import app.dns2.GlobalState
import app.dns2.Packet
import app.etp2.DotMode
import org.xbill.DNS.DClass
import org.xbill.DNS.Message
import org.xbill.DNS.Name
import org.xbill.DNS.Record
import org.xbill.DNS.Type
import java.net.Inet6Address
import java.net.InetAddress
import java.nio.ByteBuffer

/**
 * DNS-path helpers of the DoT writer and DnsRouting: buffer copies, the queries the DoT connection
 * sends on its own (the health probe and the protective-proxy host), and the ETP config check.
 */
object LifecycleHelper {

    /** The name the health query asks for; TcpInputReader treats its answer as the probe result. */
    const val HEALTH_NAME = "probe.reach-test.example"

    /** A copy of the buffer's bytes up to its limit, positioned at 0. */
    @JvmStatic
    fun copyBuffer(buffer: ByteBuffer): ByteBuffer {
        val source = buffer.duplicate()
        source.position(0)
        val copy = ByteBuffer.allocate(source.limit())
        copy.put(source)
        copy.flip()
        return copy
    }

    /** The TXT health query sent on every new DoT connection. */
    @JvmStatic
    fun healthRequest(): Packet = queryPacket(HEALTH_NAME, Type.TXT)

    /**
     * The A query for the protective-proxy host (GlobalState.region); its answer sets
     * GlobalState.hostName. Null when the config names no region (no protective-proxy domain).
     */
    @JvmStatic
    fun nevedaRequest(): Packet? = GlobalState.region?.let { queryPacket(it, Type.A) }

    /**
     * True when the DNS protection can run: a DNS auth token, and the servers the current mode
     * needs (the DoT list and port for REQUIRED, the DoU list for DISABLED, either for the others).
     */
    @JvmStatic
    fun isEtpConfigValid(): Boolean {
        if (GlobalState.authToken?.answerX == null) {
            return false
        }
        val dot = GlobalState.errorCode != null && !GlobalState.connectionType?.answers.isNullOrEmpty()
        val dou = !GlobalState.serverInfo?.dnsV4Sets.isNullOrEmpty()
        return when (GlobalState.state) {
            DotMode.REQUIRED -> dot
            DotMode.DISABLED -> dou
            else -> dot || dou
        }
    }

    /** The eight-group form of an IPv6 literal, or null when it is not one. */
    @JvmStatic
    fun expandIpv6Address(ip: String): String? =
        try {
            (InetAddress.getByName(ip) as? Inet6Address)?.hostAddress
        } catch (e: Exception) {
            null
        }

    /** An IPv4/UDP packet from the tunnel address to the VPN's DNS server carrying the query. */
    private fun queryPacket(host: String, type: Int): Packet {
        val name = Name.fromString(if (host.endsWith(".")) host else "$host.")
        val query = Message.newQuery(Record.newRecord(name, type, DClass.IN)).toWire()
        val buffer = ByteBuffer.allocate(28 + query.size)
        buffer.put(0x45.toByte())
        buffer.put(0)
        buffer.putShort((28 + query.size).toShort())
        buffer.putInt(0)
        buffer.put(64)
        buffer.put(17)
        buffer.putShort(0)
        buffer.put(InetAddress.getByName(tunnel.JsonSerializer.TUN_ADDRESS).address)
        buffer.put(InetAddress.getByName(tunnel.JsonSerializer.DNS_ADDRESS).address)
        buffer.putShort(53)
        buffer.putShort(53)
        buffer.putShort((8 + query.size).toShort())
        buffer.putShort(0)
        buffer.put(query)
        buffer.flip()
        return Packet(buffer)
    }
}
