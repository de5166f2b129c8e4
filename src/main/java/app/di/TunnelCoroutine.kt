/*
 * Force-disconnects the tunnel connector on the connector's own dispatcher.
 */
package app.di

import kotlinx.coroutines.withContext

internal suspend fun tunnel(host: VpnViewModel) {
	withContext(host.tunnelConnector.dispatcher) {
		host.tunnelConnector.disconnect(force = true)
	}
}
