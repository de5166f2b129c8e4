package di

import app.di.LaunchCountdownTimer
import com.akamai.android.calviren.MainActivity

/**
 * MainActivity's collector of the session events (VpnViewModel.sessionState: the data was cleared,
 * the user logged out): the activity starts its countdown, which dispatches the app state and then
 * starts MainActivity again (LaunchCountdownTimer). A countdown already running is cancelled first.
 */
class SessionCoroutine(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(event: Any?) {
        activity.timer?.cancel()
        val timer = LaunchCountdownTimer(activity)
        activity.timer = timer
        timer.start()
    }
}
