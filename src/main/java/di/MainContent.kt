@file:Suppress("UNCHECKED_CAST")

package di

import androidx.activity.compose.setContent
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import androidx.lifecycle.lifecycleScope
import app.config.AuthEndpoints
import app.config.AuthRequestHolder
import kotlinx.coroutines.launch
import app.screens.Checks
import app.vpn.ui.SwitchState
import com.akamai.android.calviren.MainActivity
import app.ztc.model.ConnectionState
import kotlinx.coroutines.flow.StateFlow
import state.ProtectionState

/**
 * The main screen as MainActivity's content once the device is activated: the screen state over
 * the main view model's flows and the root composable (Checks.mainScreen); its dialog's connect
 * action starts the VPN, the top bar's sign-in action starts the browser sign-in again
 * with the IdP the settings keep.
 */
object MainContent {
    @JvmStatic
    fun show(activity: MainActivity) {
        val model = activity.mainViewModel
        // A missing or unreadable resource counts as a narrow screen.
        val wideScreen = try {
            activity.resources.getBoolean(2131034117)
        } catch (ignored: Throwable) {
            false
        }
        activity.setContent {
            val navController = rememberNavController()
            val snackbarHostState = remember { SnackbarHostState() }
            val state = remember(navController) {
                SwitchState(
                    navController, snackbarHostState, null, null, wideScreen,
                    model.applicationState as StateFlow<ConnectionState>, model.protectionState as StateFlow<ProtectionState>,
                    model.eaaToggleState as StateFlow<ConnectionState>, model.notificationPermission,
                )
            }
            Checks.mainScreen(
                null, null, !wideScreen, model.settingsRepository, activity.wifiStateStore, model.appState,
                d6.a_2 { model.startVpn() }, d6.a_2 {
                    // Signs in again with the IdP the settings keep.
                    activity.lifecycleScope.launch {
                        val settings = model.settingsRepository.getSettings()
                        activity.authService.startAuthorization(
                            AuthRequestHolder(
                                settings.idpBase,
                                AuthEndpoints(settings.authorizationEndpoint, settings.tokenEndpoint, settings.dpsEndpoint1, settings.dpsEndpoint2),
                            )
                        )
                    }
                }, state, model,
            )
        }
    }
}
