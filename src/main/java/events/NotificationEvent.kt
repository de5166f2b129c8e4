package events

import app.ztc.model.ConnectionInfo

/**
 * The app-state notification as NotificationDeps posts it (NotificationCoroutine): the app's
 * connection [state]; [visible] for the states that need the user (an expired session), which
 * Notifier shows under the app-state id; any other state hides that notification.
 */
class NotificationEvent(@JvmField val state: ConnectionInfo) {
    @JvmField
    val visible: Boolean = state == ConnectionInfo.SessionExpired || state == ConnectionInfo.SessionExpiredNoVpnProfile
}
