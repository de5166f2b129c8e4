/*
 * Every 10 seconds while the scope is active, logs the proxy's connection count, bytes sent and
 * mean connection duration at debug level.
 */
package app.proxy

import logging.LogSink
import app.util2.AppLogger
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

internal suspend fun metricsLogLambda(scope: CoroutineScope) {
    while (scope.isActive) {
        delay(10000L)
        val activeConnections = TrafficStats.connections.get()
        val bytesSent = TrafficStats.bytesSent.get()
        val avgDuration = TrafficStats.samplesLock.withLock {
            // Integer mean taken under samplesLock, so for samples 100 and 251 the result is 175;
            // an empty list gives 0 instead of dividing by zero.
            TrafficStats.samples.takeIf { it.isNotEmpty() }?.let { it.sumOf { sample -> sample } / it.size } ?: 0L
        }

        AppLogger.debug(
            LogSink.main,
            "Proxy Metrics - " +
                "Active Connections: $activeConnections, " +
                "Bytes Transferred: $bytesSent, " +
                "Avg Connection Duration: $avgDuration ms"
        )
    }
}
