package app.network.util

import app.dns2.Packet
import org.xbill.DNS.Message
import java.net.InetAddress
import java.nio.ByteBuffer

/**
 * Packet helpers of the DNS path: the reply packet built around a DNS answer, the question name of
 * a captured query, and free addresses in the synthetic ranges.
 */
object AppUtils {

    /** Copies the captured packet, so the stored query keeps its own addresses and buffer. */
    private fun copyOf(packet: Packet): Packet {
        val source = packet.buffer.duplicate()
        source.position(0)
        val bytes = ByteArray(source.limit())
        source.get(bytes)
        return Packet(ByteBuffer.wrap(bytes))
    }

    /**
     * The device-bound reply to the captured UDP query: the query's IP and UDP headers with source
     * and destination swapped, [payload] as the datagram body, lengths and checksums recomputed.
     */
    @JvmStatic
    fun buildPacketWithChecksum(packet: Packet, payload: ByteArray): ByteArray {
        val reply = copyOf(packet)
        val offset = reply.headerLength + 8
        val buffer = ByteBuffer.allocate(offset + payload.size)
        buffer.position(offset)
        buffer.put(payload)
        reply.swapAddresses()
        reply.writeUdpPacket(buffer, payload.size)
        return buffer.array()
    }

    /** The question name of the DNS query the packet carries, without its trailing dot. */
    @JvmStatic
    fun resolveHostName(packet: Packet): String? {
        return try {
            val source = packet.buffer.duplicate()
            source.limit(packet.buffer.limit())
            source.position(packet.payloadOffset)
            val bytes = ByteArray(source.remaining())
            source.get(bytes)
            Message(bytes).question?.name?.toString(true)
        } catch (e: Exception) {
            null
        }
    }

    /** The name a dropped or diverted query is reported under. */
    @JvmStatic
    fun describePacket(packet: Packet): String = resolveHostName(packet) ?: packet.toString()

    /**
     * The first IPv4 address from [start] upwards that lies in [cidr] and is not in [used], or null
     * when the block is exhausted.
     */
    @JvmStatic
    fun generateAvailableIp(used: Collection<String?>, start: String, cidr: String): String? {
        val base = toInt(cidr.substringBefore("/"))
        val prefix = cidr.substringAfter("/").toInt()
        val mask = if (prefix == 0) 0 else -1 shl (32 - prefix)
        val network = base and mask
        val broadcast = network or mask.inv()
        var candidate = toInt(start)
        if ((candidate and mask) != network) {
            return null
        }
        while (candidate.toLong() and 0xffffffffL < broadcast.toLong() and 0xffffffffL) {
            val text = toText(candidate)
            if (!used.contains(text)) {
                return text
            }
            candidate++
        }
        return null
    }

    private fun toInt(address: String): Int {
        val bytes = InetAddress.getByName(address).address
        return ((bytes[0].toInt() and 0xff) shl 24) or ((bytes[1].toInt() and 0xff) shl 16) or
            ((bytes[2].toInt() and 0xff) shl 8) or (bytes[3].toInt() and 0xff)
    }

    private fun toText(value: Int): String =
        "${(value ushr 24) and 0xff}.${(value ushr 16) and 0xff}.${(value ushr 8) and 0xff}.${value and 0xff}"
}
