package app.vpn3

import app.ztc.model.ConnectionInfo
import kotlinx.coroutines.flow.Flow

/**
 * The app state as the VPN start work (VpnStartCheck) reads it: whether the user turned the VPN
 * toggle off ([isToggleDisabled]) and the app's connection state ([connectionInfo]). The app-state
 * repository that the component binds for the worker gives both.
 */
interface AppStateSource {
    val isToggleDisabled: Flow<Boolean>
    val connectionInfo: Flow<ConnectionInfo>
}

/** Whether the remote-access (EAA) setup is unusable, as the VPN start work asks it. */
interface EaaStateSource {
    suspend fun isEaaInvalid(): Boolean
}
