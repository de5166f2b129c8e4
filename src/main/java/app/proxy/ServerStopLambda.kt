/*
 * Suspending wrapper that stops the proxy service's server.
 */
package app.proxy

private suspend fun serverStopLambda(service: HttpProxy) {
    service.stopServer()
}
