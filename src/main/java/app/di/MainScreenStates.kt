package app.di

import android.net.VpnService
import androidx.lifecycle.viewModelScope
import app.service3.VpnStatus
import app.task.TaskState
import app.ztc.model.Authorized
import app.ztc.model.ConnectionState
import app.ztc.model.Settings2
import app.ztc.model.Unauthorized
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import state.ProtectionState

/**
 * The states the main screen's top bar and status banners show (SwitchState), derived from the
 * view model's app state, the user's settings (features turned off), the user's VPN consent
 * (VpnService.prepare) and whether the VPN runs (VpnStatus). They are derived again when the app
 * state or the settings change and on [refresh] (each resume of the activity, after the wait of
 * AppStateAwaiter).
 */
class MainScreenStates(private val viewModel: VpnViewModel) {
    private val checks = MutableStateFlow(0)

    /** Reads the consent and the VPN's running state again. */
    fun refresh() {
        checks.value = checks.value + 1
    }

    private fun <T> derive(initial: T, map: (state: Any?, settings: Settings2?) -> T): StateFlow<T> =
        combine(viewModel.appState, viewModel.settingsRepository.settingsFlow, checks) { state, settings, _ -> map(state, settings) }
            .stateIn(viewModel.viewModelScope, SharingStarted.Eagerly, initial)

    private fun hasConsent(): Boolean =
        VpnService.prepare((viewModel.permissionChecker.appContext).context) == null

    /** The app's connection state (the VPN and the session). */
    val applicationState: StateFlow<ConnectionState> = derive(ConnectionState.Undefined) { state, _ -> connection(state) }

    /** The threat-protection state. */
    val protectionState: StateFlow<ProtectionState> = derive(ProtectionState.Undefined) { state, settings ->
        when {
            state is TaskState -> ProtectionState.Undefined
            state is Unauthorized -> ProtectionState.NotActivated
            settings?.etpDisabledInUserSettings == true -> ProtectionState.DisabledByUser
            VpnStatus.isRunning -> ProtectionState.Protected
            else -> ProtectionState.NotProtectedByIssue
        }
    }

    /** The remote-access state. */
    val eaaToggleState: StateFlow<ConnectionState> = derive(ConnectionState.Undefined) { state, settings ->
        if (state is Authorized && settings?.eaaDisabledInUserSettings == true) ConnectionState.DisabledByUser else connection(state)
    }

    private fun connection(state: Any?): ConnectionState = when (state) {
        is Unauthorized -> ConnectionState.NotActivated
        is Authorized -> {
            val consent = hasConsent()
            when {
                state.sessionExpired -> if (consent) ConnectionState.SessionExpired else ConnectionState.SessionExpiredNoVpnProfile
                !consent -> ConnectionState.NoVpnProfile
                VpnStatus.isRunning -> ConnectionState.OK
                else -> ConnectionState.VpnDisconnected
            }
        }
        else -> ConnectionState.Undefined
    }
}
