@file:Suppress("UNCHECKED_CAST")

package app.screens

import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationRail
import androidx.compose.material3.NavigationRailItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import app.di.VpnViewModel
import app.navigation.TopLevelDestination
import app.vpn.ui.RouteIcon
import app.vpn.ui.SelectRouteAction
import app.vpn.ui.SwitchState
import app.vpn.ui.VpnScreen
import theme.ScreenFrame

/** The main screen (after activation) and its navigation bars. */
object Checks {

    /**
     * The root composable of the activated app: the VPN screen (top bar with status, the
     * destinations, snackbar host, dialogs) in the app theme. [isEnabled] selects the compact top
     * bar; [onConnect] starts the VPN from the dialog, [onDisconnect] is the top bar's sign-in
     * action. [hostName], [profileId], [preferences], [controller] and [scope] are the values
     * the caller built [state] from.
     */
    @Composable
    @JvmStatic
    fun mainScreen(
        hostName: String?,
        profileId: String?,
        isEnabled: Boolean,
        preferences: Any?,
        controller: Any?,
        scope: Any?,
        onConnect: d6.a_2,
        onDisconnect: d6.a_2,
        state: SwitchState,
        vpnService: VpnViewModel,
    ) {
        val screen = remember(state, onConnect, isEnabled, onDisconnect, vpnService) {
            VpnScreen(state, onConnect, isEnabled, onDisconnect, vpnService)
        }
        val content = rememberComposableLambda(-1743964093, true, screen)
        ScreenFrame.Theme(content as @Composable () -> Unit)
    }

    /** The bottom navigation bar (narrow screens). */
    @Composable
    @JvmStatic
    fun bottomBar(
        destinations: List<TopLevelDestination>,
        navigate: d6.c_2,
        destination: NavDestination?,
        modifier: Modifier?,
    ) {
        NavigationBar(modifier = modifier ?: Modifier) {
            for (item in destinations) {
                val selected = destination.isOn(item)
                val onClick = remember(navigate, item) { SelectRouteAction(navigate, item, 0) }
                val icon = rememberComposableLambda(-731752617, true, RouteIcon(selected, item, 0))
                NavigationBarItem(
                    selected = selected,
                    onClick = { onClick.b() },
                    icon = icon as @Composable () -> Unit,
                    label = { Text(stringResource(item.titleRes)) },
                )
            }
        }
    }

    /** The side navigation rail (wide screens). */
    @Composable
    @JvmStatic
    fun sideRail(
        destinations: List<TopLevelDestination>,
        navigate: d6.c_2,
        destination: NavDestination?,
        modifier: Modifier?,
    ) {
        NavigationRail(modifier = modifier ?: Modifier) {
            for (item in destinations) {
                val selected = destination.isOn(item)
                val onClick = remember(navigate, item) { SelectRouteAction(navigate, item, 1) }
                val icon = rememberComposableLambda(-1137655644, true, RouteIcon(selected, item, 1))
                NavigationRailItem(
                    selected = selected,
                    onClick = { onClick.b() },
                    icon = icon as @Composable () -> Unit,
                    label = { Text(stringResource(item.titleRes)) },
                )
            }
        }
    }

    /** True when [item]'s route is this destination or one of its parents. */
    private fun NavDestination?.isOn(item: TopLevelDestination): Boolean =
        this?.hierarchy?.any { it.route == item.route } == true
}
