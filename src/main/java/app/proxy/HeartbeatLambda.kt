/*
 * Opens and closes a TCP connection to the proxy's local port, logs a pass and waits 30 seconds; a
 * refused connection throws before logging.
 */
package app.proxy

import logging.LogSink
import app.util2.AppLogger
import java.net.Socket
import kotlinx.coroutines.delay

private suspend fun heartbeatLambda(service: HttpProxy) {
    Socket("127.0.0.1", service.port).close()
    AppLogger.info(
        LogSink.main,
        "Heartbeat passed ${service.port}"
    )

    delay(30000L)
}
