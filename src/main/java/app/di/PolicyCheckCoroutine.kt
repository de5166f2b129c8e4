/*
 * If the settings flag is on, requests configuration from connection state; otherwise reports it
 * through the VPN connector; then awaits the VPN state flow.
 */
package app.di

import kotlinx.coroutines.withContext

internal suspend fun policyCheck(host: VpnViewModel) {
	val enabled = host.settingsRepository.isEnabled()
	if (enabled) {
		withContext(host.connectionState.dispatcher) {
			host.connectionState.requestConfigurationSafely()
		}
	}
	else {
		withContext(host.vpnConnector.ioDispatcher) {
			host.vpnConnector.reportUserConfiguration()
		}
	}
	host.vpnStateFlow.await()
}
