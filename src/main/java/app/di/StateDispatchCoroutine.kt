/*
 * Routes an app state to a stage by its flags; only Authorized states act, and others return.
 */
package app.di

import androidx.lifecycle.viewModelScope
import app.ztc.model.AppState
import app.ztc.model.Authorized
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal suspend fun stateDispatch(host: VpnViewModel, state: AppState) {
	when (state) {
	is Authorized -> if (state.isEtpOnly) {
		// Launched rather than awaited, so the prepared check and state wait below don't wait for
		// this stage.
		host.viewModelScope.launch { connectionStage(host) }
		if (state.isVpnServicePreparedToStart) {
			host.vpnStateFlow.await()
		}
	}
	else if (state.sessionExpired && state.isVpnServicePreparedToStart) {
		withContext(host.networkMonitor.ioDispatcher) {
			host.networkMonitor.finishSession()
		}
	}
	else if (! state.sessionExpired) {
		host.viewModelScope.launch { disconnectStage(host) }
		if (state.isVpnServicePreparedToStart) {
			host.vpnStateFlow.await()
		}
	}
	else {
		// Reached only when the state is not ETP-only, the session has expired and the service is
		// not prepared to start.
		host.policyChecker.check()
		host.overlay.await()
	}

	// other states need no handling
	else -> Unit
	}
}
