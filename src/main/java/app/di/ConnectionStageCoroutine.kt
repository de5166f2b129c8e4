/*
 * Requests configuration on the connection state's dispatcher, then awaits the overlay.
 */
package app.di

import kotlinx.coroutines.withContext

internal suspend fun connectionStage(host: VpnViewModel) {
	withContext(host.connectionState.dispatcher) {
		host.connectionState.requestConfigurationSafely()
	}
	host.overlay.await()
}
