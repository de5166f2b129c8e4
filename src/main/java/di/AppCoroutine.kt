package di

import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.ztc.model.Authorized
import app.ztc.model.Unauthorized
import calviren.support.ZtHelpers
import com.akamai.android.calviren.MainActivity
import feature.login.LoginViewModel
import kotlinx.coroutines.launch
import model.EtpInfo

/**
 * MainActivity's collector of the app state (VpnViewModel.appState): it sets the activity's content
 * to the screen of the state: the login screen while the device is not activated ([Unauthorized]),
 * the main screen once it is ([Authorized]); the initial state (no login result yet) keeps the
 * splash. The content is set again only when the screen changes.
 */
class AppCoroutine(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Unit {
    private var shown: Class<*>? = null

    override suspend fun invoke(state: Any?) {
        when (state) {
            is Unauthorized -> if (shown != Unauthorized::class.java) {
                shown = Unauthorized::class.java
                activity.setContent {
                    ZtHelpers.LoginContent("", ::onValidated, null, R.p_2.of(currentComposer), 0)
                }
            }
            is Authorized -> if (shown != Authorized::class.java) {
                shown = Authorized::class.java
                showMainScreen()
            }
            else -> Unit
        }
    }

    /**
     * The main screen (di/MainContent.kt), looked up by name: the login screen's side of the
     * activity builds and runs while the main screen's files are left out of the build; an
     * activated device then fails here with the reason.
     */
    private fun showMainScreen() {
        val mainContent = try {
            Class.forName("di.MainContent")
        } catch (e: ClassNotFoundException) {
            throw IllegalStateException("The main screen (di/MainContent.kt) is not in this build", e)
        }
        mainContent.getMethod("show", MainActivity::class.java).invoke(null, activity)
    }

    /** A code handed in from outside and checked by the backend (LoginViewModel.verifyEtpInfo) is kept: the device is activated with it. */
    private fun onValidated(etpInfo: Any?) {
        val model = ViewModelProvider(activity)[LoginViewModel::class.java]
        activity.lifecycleScope.launch {
            model.tokenManager.storage.saveEtpCode((etpInfo as EtpInfo).code)
        }
    }
}
