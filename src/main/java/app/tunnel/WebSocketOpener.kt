/*
 * Finishes opening a tunnel web-socket for one client port. It obtains the socket through
 * WebSocketTunnelHandler.handleUnauthorized. Only if that socket is open does it derive a
 * destination IP from an upgrade header, start a PingLoop in a new SocketScope, send the encoded
 * tunnel buffer and record the send time. The WebSocketInformation is stored in
 * GlobalState.requests under portA as the last step, after the buffer send has been awaited.
 */
package app.tunnel

import app.dns2.GlobalState
import app.dns2.TunnelConfig
import app.dns2.WebSocketInformation
import app.eaa.signal.KeyStore2
import app.tunnel.websocket.WebSocketTunnelHandler
import app.tunnel2.HostnameRule
import app.tunnel2.IpSubnetRule
import app.tunnel2.WildcardDomainRule
import app.util2.debugEaa
import java.io.FileOutputStream
import java.io.IOException
import java.time.Instant
import kotlinx.coroutines.launch
import logging.LogTags
import network.TunnelUtils

internal suspend fun WebSocketOpener(
    webSocketInformation: WebSocketInformation,
    it: TunnelConfig,
    tokenStorage: KeyStore2,
    reporter: FileOutputStream?,
    ztaTokenA: ByteArray,
    portA: Int
) {
    val webSocketInstance =
        WebSocketTunnelHandler.handleUnauthorized(webSocketInformation, it, tokenStorage, reporter)
    // A 403 is only logged here; the function carries on with whatever socket was returned.
    if (webSocketInformation.statusCode == 403)
        debugEaa(
            LogTags.sink,
            "got 403 from websocket.. will return incomplete websocket"
        )
    val flag = webSocketInstance != null

    // A null or closed socket leaves the function without storing anything.
    if (flag && webSocketInstance!!.isOpen) {
        debugEaa(LogTags.sink, "web-socket connection is established successfully!!.")
        webSocketInformation.webSocket = webSocketInstance
        // A missing tunnelConfiguration yields a null destination IP, which stops the function
        // below.
        val destinationIp = webSocketInformation.tunnelConfiguration?.let {
            val hosts: MutableList<String> = mutableListOf()
            // The candidate addresses are read from the seventh upgrade header
            val x = webSocketInstance.upgradeHeaders.entries().getOrNull(6)?.value ?: return@let null
            hosts.addAll(
                m6.k.V0(m6.k.X0(m6.k.Y0(m6.k.Z0(x, "Path=/"), ";"), "="), ":")
                    .split(",")
            )
            var host: String? = null
            try {
                // For hostname, wildcard-domain and subnet rules, the host comes from Q5.l_2.A0
                // applied to the header's comma-separated candidates; any other rule supplies its
                // own value.
                host = when (it.rule) {
                    is HostnameRule, is WildcardDomainRule, is IpSubnetRule -> Q5.l_2.A0(hosts)
                    else -> it.rule.value
                }
            } catch (ex: IOException) {
                // An IOException leaves host null, so the function stops at the null check that
                // follows.
                ex.printStackTrace()
            } finally {
                debugEaa(LogTags.sink, "destination ip-address from web-socket: $host")
            }
            host
        }

        // Stop if the destination ip could not be determined
        if (destinationIp == null) {
            debugEaa(LogTags.sink, " destination ip failed")
            return
        }
        webSocketInformation.destinationIp = destinationIp
        debugEaa(
            LogTags.sink,
            "the destination ip-address from the response headers of web-socket: $destinationIp"
        )

        // setting the ping frame
        SocketScope(webSocketInstance).apply {
            // The ping loop runs concurrently in the socket's own scope and cancels that scope
            // once the socket closes.
            launch {
                PingLoop(this@apply)
            }
            debugEaa(LogTags.sink, "ping frame is set successfully")
        }

        debugEaa(
            LogTags.sink,
            "created websocket connection for ${webSocketInformation.hostName} with code ${webSocketInformation.statusCode}"
        )

        // Send the tunnel buffer
        val tunnelByteArray = with(webSocketInformation) {
            TunnelUtils.encodeTunnelBytes(tunnelConfiguration!!, webSocket, destinationIp, ztaTokenA)
        }
        webSocketInformation.webSocket?.sendBinaryFrame(tunnelByteArray)?.await()
        // The timestamp is taken only after the binary send has been awaited.
        webSocketInformation.lastDataSentTime = Instant.now()

        // Store the webSocketInformation object based on clientPort
        GlobalState.requests.put(portA, webSocketInformation)

    }
}
