package notifications

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import app.ztc.model.ConnectionState
import calviren.support.ZtHelpers
import com.akamai.android.calviren.R

/**
 * Posts the app's notifications on its channel: [show] one under its id (the callers check the
 * POST_NOTIFICATIONS permission), [post] the app-state notification for connection states that
 * need the user (an expired session).
 */
class Notifier(@JvmField val context: Context) {

    @android.annotation.SuppressLint("MissingPermission")
    fun show(id: Int, notification: Notification) {
        NotificationManagerCompat.from(context).notify(id, notification)
    }

    /** Shows the app-state notification of [event] (NotificationDeps hides the others by id). */
    fun show(event: events.NotificationEvent) = post(listOf(event.state))

    fun post(states: List<ConnectionState>) {
        for (state in states) {
            when (state) {
                ConnectionState.SessionExpired, ConnectionState.SessionExpiredNoVpnProfile -> {
                    if (androidx.core.content.ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == 0) {
                        show(
                            APP_STATE_ID,
                            ZtHelpers.buildNotification(
                                context,
                                context.getString(R.string.session_expired_title),
                                context.getString(R.string.session_expired_description),
                                null,
                                0
                            )
                        )
                    }
                }
                else -> {}
            }
        }
    }

    companion object {
        /** The app-state notification's id (hidden app-state events cancel id 1). */
        const val APP_STATE_ID = 1
    }
}
