package app.sync

import android.content.Context
import android.net.VpnService
import app.util.AppUtils
import app.util.DataStoreHolder
import app.ztc.model.ConnectionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The session state as the Settings screen reads it (SyncViewModel.sessionStore): Offline without
 * a network ([online]), SessionExpired (SessionExpiredNoVpnProfile without the user's VPN consent)
 * when the kept session ([store]) has expired, OK otherwise; again after every change of either.
 */
class SessionStatusStore(
    private val context: Context,
    online: Flow<Boolean>,
    store: app.store.DataStore,
) : DataStoreHolder {
    override val sessionStatus: Flow<ConnectionState> = combine(online, store.sessionFlow) { isOnline, session ->
        when {
            !isOnline -> ConnectionState.Offline
            AppUtils.isSessionExpired(session) ->
                if (VpnService.prepare(context) == null) ConnectionState.SessionExpired else ConnectionState.SessionExpiredNoVpnProfile
            else -> ConnectionState.OK
        }
    }
}
