/*
 * Launches the config provider as active on the provider's own dispatcher.
 */
package app.di

import kotlinx.coroutines.withContext

internal suspend fun serviceLaunch(host: VpnViewModel) {
	withContext(host.configProvider.dispatcher) {
		host.configProvider.launch(active = true)
	}
}
