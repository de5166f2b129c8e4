package app.proxy

import app.dns2.Packet
import app.dns2.TunnelDetails
import app.dns2.WebSocketInformation
import app.tunnel2.HostnameRule
import app.tunnel2.IpAddressRule
import app.tunnel2.PortsRange
import app.input.i_2
import app.input.q_2
import app.input.y_2
import java.util.ArrayList

/**
 * Loops over events from a(i_2.Main) until one has any bit of 0x42 set in b and every entry passes
 * the check, then returns that event's first entry.
 */
suspend fun y_2.awaitResult(): q_2 {
    while (true) {
        val event = a(i_2.Main)
        if ((event.b and 0x42) != 0) {
            val result = event.a.let { entries ->
                entries.fold(true) { acc, info ->
                    acc && !info.b() && !info.h && info.d
                }
            }
            if (result)
                return event.a[0]
        }
    }
}

/**
 * Counts entries whose rule is the chosen type; true for zero or one match and for an empty list.
 * Entries without a configuration never match.
 */
fun hasAtMostOneMatch(
    list: ArrayList<TunnelDetails>,
    byHostname: Boolean
): Boolean {
    var count = 0

    if(list.isEmpty())
        return true

    list.forEach {
        val predicate = when (byHostname) {
            true -> it.tunnelConfiguration?.rule is HostnameRule
            false -> it.tunnelConfiguration?.rule is IpAddressRule
        }
        if (predicate) {
            val sum = count + 1
            // A wrap to negative throws instead of slipping past the < 2 check.
            if(sum < 0)
                throw ArithmeticException("Count overflow has happened.")
            count = sum
        }

    }

    return count < 2
}

fun fillTunnelInfo(
    hostname: String,
    tunnelConfig: TunnelDetails,
    tempWebSocketInformation: WebSocketInformation
) {
    tempWebSocketInformation.tunnelHostName = tunnelConfig.hostName
    tempWebSocketInformation.tunnelConfiguration = tunnelConfig.tunnelConfiguration
    tempWebSocketInformation.hostName = hostname
}

fun findTunnelByHost(
    list: ArrayList<TunnelDetails>,
    hostname: String,
    tempWebSocketInformation: WebSocketInformation
): WebSocketInformation? {

    // A port list equal to exactly one default PortsRange counts as unconfigured.
    val defaultPortRange: List<PortsRange> = listOf(PortsRange())

    val result = list.find {
        // The size check alone lets a null list through (null != 0), hence the separate null
        // check.
        it.tunnelConfiguration?.uuid != null &&
                (it.tunnelConfiguration?.tcp?.size != 0 &&
                        it.tunnelConfiguration?.tcp != null && it.tunnelConfiguration?.tcp != defaultPortRange)

    }

    // Fills the caller's object in place and returns that same instance.
    if(result == null || result.tunnelConfiguration?.uuid == null)
        return null
    else
        fillTunnelInfo(hostname, result, tempWebSocketInformation)

    return tempWebSocketInformation
}

fun findTunnelByAddress(
    list: ArrayList<TunnelDetails>,
    hostname: String,
    tempWebSocketInformation: WebSocketInformation
): WebSocketInformation? {
    val defaultPortRange: List<PortsRange> = listOf(PortsRange())

    // Unlike the host search, uuid is checked only after find, so a first udp match without a uuid
    // yields null even when a later entry qualifies.
    val result = list.find {
        (it.tunnelConfiguration?.udp?.size != 0) &&
                (it.tunnelConfiguration?.udp != null) &&
                (it.tunnelConfiguration?.udp != defaultPortRange)

    }

    if(result == null || result.tunnelConfiguration?.uuid == null)
        return null
    else
        fillTunnelInfo(hostname, result, tempWebSocketInformation)

    return tempWebSocketInformation
}

fun Packet.isExternalPeer() = isUdp && ipHeader.destinationAddress.hostAddress != "100.64.0.2"

/**
 * Four bytes, one per dotted part, used as both the source and destination of the built IPv4
 * header.
 */
fun localAddressBytes(): ByteArray {
    // 127.0.0.1
    return "127.0.0.1".split(".").map { it.toInt().toByte() }.toByteArray()
}
