package network

import app.tunnel2.TunnelConfiguration
import app.util2.debugEaa
import logging.LogTags
import org.asynchttpclient.ws.WebSocket

/** The frames WebSocketOpener sends on a freshly opened tunnel websocket. */
object TunnelUtils {

    /**
     * The tunnel's first frame: the captured packet that opened it, so the connection the device
     * started reaches the app. The endpoint took the destination and protocol from the upgrade
     * headers and answered with the app's address ([destinationIp]); it addresses its replies to
     * the device as the device addressed the app.
     */
    @JvmStatic
    fun encodeTunnelBytes(
        configuration: TunnelConfiguration,
        webSocket: WebSocket?,
        destinationIp: String,
        payload: ByteArray
    ): ByteArray {
        debugEaa(LogTags, "tunnel ${configuration.uuid} on $webSocket to $destinationIp: first frame ${payload.size} bytes")
        return payload
    }
}
