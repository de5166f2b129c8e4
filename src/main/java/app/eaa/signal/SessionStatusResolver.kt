/*
 * Turns the session, the incoming connection info and the flags into the ConnectionInfo to report.
 * A false condition gives Offline at once. An expired session with ETP on and no VPN profile gives
 * SessionExpiredNoVpnProfile. Otherwise the result is SessionExpired, the incoming error info or
 * OK.
 */
package app.eaa.signal

import app.util.AppUtils
import app.ztc.model.ConnectionInfo
import app.ztc.model.Settings2
import app.ztc.model.TriState
import app.model.auth.AuthSession
import status.LifecycleHelper
import app.store.DataStore
import app.settings.impl.SettingsRepositoryImpl

class SessionStatusResolver(
    private val dataStore: DataStore,
    private val variant: Int,
) {
    suspend operator fun invoke(
        session: AuthSession?,
        condition: Boolean,
        info: ConnectionInfo,
        flag: Boolean,
        isRunning: Boolean,
    ): ConnectionInfo {
        if (!condition) return ConnectionInfo.Offline
        val settings: Settings2
        if (variant == 0) {
            // Variant 0 also needs a tenant of non-zero length. An expired session whose tenant
            // has length 0 skips this branch and ends as SessionExpired below, where another
            // variant would return SessionExpiredNoVpnProfile.
            if (!flag && session != null && AppUtils.isSessionExpired(session) && session.tenant.length > 0) {
                settings = (dataStore.settingsRepository as SettingsRepositoryImpl).getSettings() as Settings2
                if (settings.etpState() == TriState.TRUE && info == ConnectionInfo.NoVpnProfile) {
                    return ConnectionInfo.SessionExpiredNoVpnProfile
                }
            }
        } else {
            if (!flag && session != null && AppUtils.isSessionExpired(session)) {
                settings = (dataStore.settingsRepository as SettingsRepositoryImpl).getSettings() as Settings2
                if (settings.etpState() == TriState.TRUE && info == ConnectionInfo.NoVpnProfile) {
                    return ConnectionInfo.SessionExpiredNoVpnProfile
                }
            }
        }
        if (variant == 0) {
            // Variant 0 reports SessionExpired even while running, and passes error info through
            // only when not running.
            return if (flag || session == null || !AppUtils.isSessionExpired(session)) {
                if (!isRunning && LifecycleHelper.isError(info)) {
                    info
                } else {
                    ConnectionInfo.OK
                }
            } else {
                ConnectionInfo.SessionExpired
            }
        } else {
            // Other variants report SessionExpired only when not running, and pass error info
            // through whether running or not.
            return if (!flag && session != null && AppUtils.isSessionExpired(session) && !isRunning) {
                ConnectionInfo.SessionExpired
            } else {
                if (!LifecycleHelper.isError(info)) {
                    ConnectionInfo.OK
                } else {
                    info
                }
            }
        }
    }
}
