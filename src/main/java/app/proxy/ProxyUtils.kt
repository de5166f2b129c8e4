/*
 * Helpers for the proxy and tunnel code: a Compose pointer-event wait, checks and lookups over
 * lists of TunnelDetails, a UDP destination test, and the loopback address as raw bytes. The
 * tunnel lookups pick the first entry with a usable port list and copy its details into the
 * WebSocketInformation the caller passes in, returning that same object.
 */
package app.proxy

import app.dns2.Packet
import app.dns2.TunnelDetails
import app.dns2.WebSocketInformation
import app.tunnel2.HostnameRule
import app.tunnel2.IpAddressRule
import app.tunnel2.PortsRange
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.isSecondaryPressed
import java.util.ArrayList

object ProxyUtils {

/**
 * Loops over pointer events (main pass) until one has the secondary button pressed and every change
 * went down unconsumed, then returns that event's first change.
 */
suspend fun AwaitPointerEventScope.awaitResult(): PointerInputChange {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        if (event.buttons.isSecondaryPressed) {
            val result = event.changes.let { entries ->
                entries.fold(true) { acc, info ->
                    acc && !info.isConsumed && !info.previousPressed && info.pressed
                }
            }
            if (result)
                return event.changes[0]
        }
    }
}

/**
 * Counts entries whose rule is a HostnameRule, or an IpAddressRule when byHostname is false;
 * entries with no tunnelConfiguration never count. The result is true for zero or one match, so
 * one hostname rule among three entries gives true and two give false.
 */
fun hasAtMostOneMatch(
    list: List<TunnelDetails>,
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
            // If count wrapped past Int.MAX_VALUE, the sum turns negative and an
            // ArithmeticException is thrown.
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
    list: List<TunnelDetails>,
    hostname: String,
    tempWebSocketInformation: WebSocketInformation
): WebSocketInformation? {

    val defaultPortRange: List<PortsRange> = listOf(PortsRange())

    // Takes the first entry with a uuid and a tcp list that is not null, not empty and not equal
    // to a one-element list of a default PortsRange(); hostname only fills the result.
    val result = list.find {
        it.tunnelConfiguration?.uuid != null &&
                (it.tunnelConfiguration?.tcp?.size != 0 &&
                        it.tunnelConfiguration?.tcp != null && it.tunnelConfiguration?.tcp != defaultPortRange)

    }

    if(result == null || result.tunnelConfiguration?.uuid == null)
        return null
    else
        fillTunnelInfo(hostname, result, tempWebSocketInformation)

    return tempWebSocketInformation
}

fun findTunnelByAddress(
    list: List<TunnelDetails>,
    hostname: String,
    tempWebSocketInformation: WebSocketInformation
): WebSocketInformation? {
    val defaultPortRange: List<PortsRange> = listOf(PortsRange())

    // The same rule applies to udp, but uuid is checked only after find, so if the first udp match
    // lacks a uuid, null is returned even when a later entry has one.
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

/**
 * True only for UDP packets whose destination differs from the fixed address in the string.
 */
fun isExternalPeer(packet: Packet) = packet.isUdp && packet.ipHeader.destinationAddress.hostAddress != "100.64.0.2"
}

/**
 * Builds the four bytes 127, 0, 0, 1 from the dotted string; HttpProxy uses them as both IPv4
 * addresses of its DNS query packet.
 */
fun localAddressBytes(): ByteArray {
    // 127.0.0.1
    return "127.0.0.1".split(".").map { it.toInt().toByte() }.toByteArray()
}
