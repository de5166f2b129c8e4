package di

import android.Manifest
import app.ztc.model.PostNotification
import com.akamai.android.calviren.MainActivity
import com.akamai.android.calviren.core.model.Permission
import splash.ActivityHelper

/**
 * MainActivity's collector of the permission answers that the main screen reports
 * (VpnViewModel.permissionGrantedResult): the answer to the notification permission becomes the
 * state the top bar's banner reads (VpnViewModel.notificationPermission). [helper] is the
 * activity's splash helper, which the collector is launched with.
 */
class PermissionCoroutine(
    @JvmField val helper: ActivityHelper,
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Unit {
    override suspend fun invoke(answer: Any?) {
        val permission = answer as Permission
        if (permission.name == Manifest.permission.POST_NOTIFICATIONS) {
            activity.mainViewModel.notificationPermission.emit(PostNotification(permission.granted))
        }
    }
}
