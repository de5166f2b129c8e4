/*
 * Reports configuration on the connector's IO dispatcher, clears the store, then awaits the
 * overlay.
 */
package app.di

import kotlinx.coroutines.withContext

internal suspend fun disconnectStage(host: VpnViewModel) {
	withContext(host.vpnConnector.ioDispatcher) {
		host.vpnConnector.reportUserConfiguration()
	}
	host.configurationStore.clear()
	host.overlay.await()
}
