package app.proxy

import app.http.HttpRequest
import app.util2.debugEtp
import java.io.BufferedWriter
import java.net.Socket
import timber.log.Timber

/**
 * One proxied request with threat protection on: the requested host is resolved through the DNS
 * path (its tag decides whether the protective proxy carries it), then a CONNECT is tunnelled and
 * a GET relayed; other methods are refused.
 */
class RequestTask(
    private val handler: HttpProxyHandler,
    private val context: RequestContext,
    private val request: HttpRequest,
    private val writer: BufferedWriter,
    private val clientSocket: Socket
) {
    suspend operator fun invoke() {
        val status = handler.onResolveDns(context.host)
        context.cacheDomain = status
        debugEtp(Timber, "HttpProxy ${context.tagLog} resolved as ${status?.etpStatus}")
        when (context.method) {
            "connect" -> handler.handleConnectRequest(context, status, request, writer, clientSocket)
            "get" -> handler.handleGetRequest(context, status, request, clientSocket)
            else -> {
                writer.write("HTTP/${context.version} 405 Bad Gateway\r\n")
                writer.write("\r\n")
                writer.flush()
            }
        }
    }
}
