package repository

import app.vpn3.AppStateSource
import app.ztc.model.ConnectionInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.map

/**
 * The app-state repository as the VPN side reads it: the app's connection state [state] (shared;
 * the service's VpnServiceAction 3 wraps it, the VPN start work reads it as [connectionInfo]) and
 * whether the user turned the VPN toggle off [isToggleDisabled]. Its owner (the main screen's
 * state: session, network, VPN consent, toggle, running service) hands both in.
 */
class DataStore(
    @JvmField val state: SharedFlow<ConnectionInfo>,
    override val isToggleDisabled: Flow<Boolean>,
) : AppStateSource {
    override val connectionInfo: Flow<ConnectionInfo> get() = state

    /** The app state as the app-state notification (NotificationDeps) posts it. */
    val updates: Flow<events.NotificationEvent> get() = state.map { events.NotificationEvent(it) }
}
