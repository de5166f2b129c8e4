package app.tunnel

import app.dns2.TunnelConfig
import app.dns2.WebSocketInformation
import app.eaa.signal.KeyStore2
import kotlinx.coroutines.CoroutineScope
import java.io.FileOutputStream
import kotlin.coroutines.Continuation

/**
 * The coroutine SocketOpenHandler launches once a tunnel upgrade completed; its body is the
 * suspend function WebSocketOpener. The continuation argument is the decompiled constructor's
 * completion slot.
 */
class WebSocketOpener(
    private val webSocketInformation: WebSocketInformation,
    private val config: TunnelConfig,
    private val tokenStorage: KeyStore2,
    private val reporter: FileOutputStream?,
    private val payload: ByteArray,
    private val port: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        WebSocketOpener(webSocketInformation, config, tokenStorage, reporter, payload, port)
    }
}

/**
 * The coroutine TunnelWebSocketListener launches when a tunnel websocket fails; its body is the
 * suspend function TunnelConnector (403 remediation, 401 token renewal, other codes reported).
 */
class TunnelRestartTask(
    private val statusCode: String,
    private val client: org.asynchttpclient.DefaultAsyncHttpClient,
    private val url: String,
    private val accessToken: String,
    private val port: Int,
    private val protocol: String,
    private val clientHostname: String,
    private val destinationAddress: String,
    private val connectionType: String,
    private val tunnelMode: app.tunnel2.TunnelMode,
    private val hostname: String,
    private val tunnelId: String,
    private val session: WebSocketInformation,
    private val tokenStorage: KeyStore2,
    private val packet: app.dns2.Packet,
    private val output: FileOutputStream?,
    private val onError: Function1<Any?, Any?>,
    private val coroutineScope: CoroutineScope,
    private val payload: ByteArray,
    private val errorText: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        TunnelConnector(
            statusCode, client, url, accessToken, port, protocol, clientHostname, destinationAddress,
            connectionType, tunnelMode, hostname, tunnelId, session, tokenStorage, packet, output,
            onError, coroutineScope, payload, errorText
        )
    }
}
