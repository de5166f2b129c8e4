package app.vpn.ui

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import app.navigation.TopLevelDestination
import app.ui.compose.readIn
import app.ztc.model.ConnectionState
import app.ztc.model.PostNotification
import kotlinx.coroutines.flow.StateFlow
import state.ProtectionState

/**
 * State of the main screen: the navigation between the top-level destinations, the snackbar host,
 * the dialog flag ([checked]: VpnDialogs shows while it is true) and the states that the top bar
 * and its status banners show. [wideScreen] is the resource flag that also picks the orientation:
 * narrow screens navigate by the bottom bar ([isExpanded] true), wide ones by the side rail.
 */
class SwitchState(
    @JvmField val navController: NavHostController,
    @JvmField val snackbarHostState: SnackbarHostState,
    @JvmField val hostName: String?,
    @JvmField val profileId: String?,
    private val wideScreen: Boolean,
    @JvmField val applicationState: StateFlow<ConnectionState>,
    @JvmField val protectionState: StateFlow<ProtectionState>,
    @JvmField val eaaToggleState: StateFlow<ConnectionState>,
    @JvmField val notificationPermission: StateFlow<PostNotification>,
) {
    @JvmField
    val checked: MutableState<Boolean> = mutableStateOf(false)

    @JvmField
    val destinations: List<TopLevelDestination> = TopLevelDestination.entries

    /** True when the bottom bar navigates (narrow screens); the side rail is used otherwise. */
    fun isExpanded(): Boolean = !wideScreen

    /** The destination of the current back-stack entry, read in the caller's composition. */
    fun currentEntry(composer: Composer): NavDestination? = readIn(composer) {
        val entry by navController.currentBackStackEntryAsState()
        entry?.destination
    }

    /** Opens a top-level destination, keeping one copy of each on the back stack. */
    fun navigate(destination: TopLevelDestination) {
        navController.navigate(destination.route) {
            popUpTo(navController.graph.findStartDestination().id) {
                saveState = true
            }
            launchSingleTop = true
            restoreState = true
        }
    }
}
