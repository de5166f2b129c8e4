/*
 * Finishes the network monitor's session on the monitor's IO dispatcher.
 */
package app.di

import kotlinx.coroutines.withContext

internal suspend fun startupPipeline(host: VpnViewModel) {
	withContext(host.networkMonitor.ioDispatcher) {
		host.networkMonitor.finishSession()
	}
}
