package di

import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.model.ConfiguredHost
import app.model.ManagedLogin
import app.ztc.model.Authorized
import app.ztc.model.Unauthorized
import calviren.support.ZtHelpers
import com.akamai.android.calviren.EaaApplication
import com.akamai.android.calviren.MainActivity
import feature.login.LoginViewModel
import feature.login.UiState
import feature.login.login
import kotlinx.coroutines.launch
import model.EtpInfo

/**
 * MainActivity's collector of the app state (VpnViewModel.appState): it sets the activity's content
 * to the screen of the state: the login screen while the device is not activated ([Unauthorized]),
 * the main screen once it is ([Authorized]); the login screen starts with the login that
 * resolveLoginState gives and hands the IdP its view model finds to the browser sign-in. The initial state (no login result yet) keeps the
 * splash. The content is set again only when the screen changes.
 */
class AppCoroutine(
    private val activity: MainActivity,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (Any?) -> Unit {
    private var shown: Class<*>? = null
    private var signIn: kotlinx.coroutines.Job? = null

    override suspend fun invoke(state: Any?) {
        when (state) {
            is Unauthorized -> if (shown != Unauthorized::class.java) {
                shown = Unauthorized::class.java
                val model = ViewModelProvider(activity)[LoginViewModel::class.java]
                // The login screen starts idle, also when it comes back (Clear data) after a login of this view model.
                model.mutableUiState.value = UiState.Idle
                // An IdP found for the login goes to the browser sign-in.
                signIn?.cancel()
                signIn = activity.lifecycleScope.launch { model.idpFound.collect { activity.authService.startAuthorization(it) } }
                // The login to start with: the IdP host a former sign-in kept, else the managed
                // configuration's IdP URL or activation code; it is filled in and submitted.
                val start = (activity.application as EaaApplication).component.connectivityStateProvider().startLogin()
                val login = (start as? ConfiguredHost)?.host ?: (start as? ManagedLogin)?.loginUrl ?: ""
                activity.setContent {
                    ZtHelpers.LoginContent(login, ::onValidated, null, R.p_2.of(currentComposer), 0)
                }
                if (login.isNotEmpty()) model.login(login)
            }
            is Authorized -> if (shown != Authorized::class.java) {
                shown = Authorized::class.java
                showMainScreen()
            }
            else -> Unit
        }
    }

    /** The main screen (di/MainContent.kt). */
    private fun showMainScreen() = MainContent.show(activity)

    /** A code handed in from outside and checked by the backend (LoginViewModel.verifyEtpInfo) is kept: the device is activated with it. */
    private fun onValidated(etpInfo: Any?) {
        val model = ViewModelProvider(activity)[LoginViewModel::class.java]
        activity.lifecycleScope.launch {
            model.tokenManager.storage.saveEtpCode((etpInfo as EtpInfo).code)
        }
    }
}
