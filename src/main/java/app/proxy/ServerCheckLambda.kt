/*
 * Suspending wrapper that asks the proxy service to check its heartbeat.
 */
package app.proxy

private suspend fun serverCheckLambda(service: HttpProxy) {
    service.checkHeartbeat()
}
