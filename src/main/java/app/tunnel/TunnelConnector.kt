/*
 * Handles a failed tunnel web-socket upgrade according to its status code. On "403" it sends a GET
 * to the wildcard tunnel URL, with the client's port, protocol, hostname and IP as headers. If
 * that request also answers 403, it hands onTerminate a ServerPair carrying the response body. On
 * "401" it drops the stored tunnel token and counts the failure; while the count stays below two,
 * it fetches a fresh token and reconnects through WebSocketTunnelHandler.connect. Any other code
 * ends in onTerminate with a ConfigPair of "host:port" and "status:destinationIp".
 */
package app.tunnel

import app.dns2.GlobalState
import app.dns2.Packet
import app.dns2.WebSocketInformation
import app.dns3.DnsRouting
import app.eaa.signal.KeyStore2
import app.tunnel.websocket.WebSocketTunnelHandler
import app.tunnel2.TunnelMode
import app.tunnel2.TunnelToken
import app.util2.debugEaa
import app.util2.errorEaaIfEnabled
import app.ztc.model.ConfigPair
import app.ztc.model.ServerPair
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import logging.LogTags
import org.asynchttpclient.DefaultAsyncHttpClient
import org.asynchttpclient.Response

internal suspend fun TunnelConnector(
    statusCode: String,
    client: DefaultAsyncHttpClient,
    wildcardTunnelUrl: String,
    accessToken: String,
    realClientPort: Int,
    realClientProtocol: String,
    realClientHostName: String,
    realClientIp: String,
    policyType: String,
    mode: TunnelMode,
    hostHeaderTunnelValue: String,
    uuid: String,
    requestInformation: WebSocketInformation,
    tokenStorage: KeyStore2,
    clientPacket: Packet,
    reporter: FileOutputStream?,
    onTerminate: (Any?) -> Any?,
    coroutineScope: CoroutineScope,
    ztaToken: ByteArray,
    destinationIp: String
) {
    when (statusCode) {
        "403" -> {
            // The request is built, executed and then waited on synchronously with get(), so this
            // branch returns only after the response or an exception.
            try {
                // Execute the request using asynchttpclient
                val response: Response? = client.prepareGet(wildcardTunnelUrl)
                    .addHeader("Authorization", "Bearer $accessToken")
                    .addHeader("User-Agent", when {
                        // When a session key is set, it leads the agent string; otherwise a fixed
                        // browser-style agent is used, with the app version appended in both
                        // cases.
                        GlobalState.sessionKey != null -> "${GlobalState.sessionKey} EAAClient/${GlobalState.appVersion}"
                        else -> "Mozilla/5.0 Android  EAAClient/${GlobalState.appVersion}"
                    })
                    .addHeader("EAACLIENT-APP-DPORT", realClientPort.toString())
                    .addHeader("EAACLIENT-APP-PROTOCOL", realClientProtocol)
                    .addHeader("EAACLIENT-HOSTNAME", realClientHostName)
                    .addHeader("EAACLIENT-INTCP-IP", realClientIp)
                    .addHeader("Sec-WebSocket-Protocol", "wapp_pkt_tunnel, binary")
                    .addHeader("Sec-WebSocket-Version", "13").apply {
                        // Only the "wildcard" and "ip" policy types add an extra header; any other
                        // value adds none.
                        when (policyType) {
                            "wildcard" -> {
                                addHeader("EAACLIENT-APPKEY", "")
                            }
                            "ip" -> {
                                addHeader("X-Eaa-Ipaccess", realClientIp)
                            }
                        }
                        // The Host override and the app UUID header are sent only in TUNNEL mode.
                        if (mode == TunnelMode.TUNNEL) {
                            addHeader("Host", hostHeaderTunnelValue)
                            addHeader("EAACLIENT-APP-UUID", uuid)
                        }
                    }
                    .execute()
                    .toCompletableFuture()
                    .get()
                // A null response or any status other than 403 ends this branch without calling
                // onTerminate.
                if (response != null && response.statusCode == 403) {
                    debugEaa(LogTags.sink, "Remediation response: ${response.responseBody}")
                    onTerminate(ServerPair("$realClientHostName:$realClientPort", response.responseBody))
                }
            } catch (e: Exception) {
                errorEaaIfEnabled(LogTags.sink, e, e.message)
                onTerminate(ConfigPair("$realClientHostName:$realClientPort", "$statusCode:${destinationIp}"))
                return
            }
        }
        "401" -> {
            val logTag = LogTags.sink
            debugEaa(logTag, "========web-socket-status->401===========")
            // Without a tunnel host name there is no token to delete here and none to refetch
            // below, so the branch only records the failure.
            requestInformation.tunnelHostName?.let {
                debugEaa(logTag, "got 401..deleting tunnel token")
                tokenStorage.deleteTokens(listOf(it))
            }
            requestInformation.statusCode = 401
            requestInformation.unauthorizedErrorCount += 1
            debugEaa(LogTags.sink, "====UnauthorizedErrorCount:${requestInformation.unauthorizedErrorCount}============")
            // The count is incremented before this check; starting from 0, the first 401 makes it
            // 1 and goes on to retry, and the second makes it 2 and returns without reconnecting.
            if (requestInformation.unauthorizedErrorCount >= 2) return
            val token: TunnelToken? = requestInformation.tunnelHostName
                ?.let { tunnelHostName -> DnsRouting.fetchTunnelToken(tokenStorage, tunnelHostName, true) }
            when {
                // A null token ends the branch with neither a reconnect nor an onTerminate call.
                token != null -> {
                    requestInformation.tunnelToken = token
                    WebSocketTunnelHandler.connect(clientPacket, requestInformation, reporter, onTerminate, coroutineScope, tokenStorage, ztaToken)
                }
            }
        }
        else -> onTerminate(ConfigPair("$realClientHostName:$realClientPort", "$statusCode:${destinationIp}"))
    }
}
