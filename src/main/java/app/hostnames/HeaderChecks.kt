@file:Suppress("UNCHECKED_CAST")

package app.hostnames

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.navigation.TopLevelDestination
import app.ui.compose.readIn
import app.ui.compose.runIn
import app.util.AppUtils
import app.vpn.screens.CenteredTopAppBar
import app.vpn.ui.SectionContent
import app.vpn.ui.SwitchState
import com.akamai.android.calviren.core.model.Permission
import kotlinx.coroutines.flow.StateFlow

/** The main screen's top bar with its status banners. */
object HeaderChecks {

    /** stringResource(id) for callers that hand in the composer. */
    @JvmStatic
    fun stringResource(id: Int, composer: Composer): String =
        readIn(composer) { androidx.compose.ui.res.stringResource(id) }

    /**
     * The top bar of the main screen: the destination's title ([titleRes], none when null), the
     * connection status icon and the network-info button ([onShowDialog] opens the VPN dialog),
     * and under it the status banners with their actions: [onReLogin] signs in again,
     * [startVpn] installs the VPN profile / starts the VPN, [resolveIssues] tries again,
     * [navigate] opens a destination, [enableProtection] and [enableProxy] turn threat protection
     * and remote access back on, [onPermission] reports the notification-permission answer.
     * [compact] leaves out the network-info button.
     */
    @JvmStatic
    fun topBar(
        state: SwitchState,
        titleRes: Int?,
        compact: Boolean,
        modifier: Modifier?,
        onShowDialog: () -> Unit,
        onReLogin: () -> Unit,
        startVpn: () -> Unit,
        resolveIssues: () -> Unit,
        navigate: (TopLevelDestination) -> Unit,
        enableProtection: () -> Unit,
        enableProxy: () -> Unit,
        onPermission: (Permission) -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        runIn(composer, 569091895) {
            TopBar(
                state, titleRes, compact, modifier ?: Modifier, onShowDialog, onReLogin, startVpn,
                resolveIssues, navigate, enableProtection, enableProxy, onPermission,
            )
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TopBar(
        state: SwitchState,
        titleRes: Int?,
        compact: Boolean,
        modifier: Modifier,
        onShowDialog: () -> Unit,
        onReLogin: () -> Unit,
        startVpn: () -> Unit,
        resolveIssues: () -> Unit,
        navigate: (TopLevelDestination) -> Unit,
        enableProtection: () -> Unit,
        enableProxy: () -> Unit,
        onPermission: (Permission) -> Unit,
    ) {
        val applicationState = AppUtils.rememberLifecycleState(state.applicationState as StateFlow<Any?>)
        val protectionState = AppUtils.rememberLifecycleState(state.protectionState as StateFlow<Any?>)
        val eaaToggleState = AppUtils.rememberLifecycleState(state.eaaToggleState as StateFlow<Any?>)
        val notificationPermission = AppUtils.rememberLifecycleState(state.notificationPermission as StateFlow<Any?>)
        Column(modifier = modifier) {
            val title = rememberComposableLambda(569085411, true, SectionContent(2, titleRes))
            val actions = rememberComposableLambda(
                569091896, true,
                CenteredTopAppBar(compact, d6.a_2 { onShowDialog() }, applicationState, applicationState, eaaToggleState),
            )
            CenterAlignedTopAppBar(
                title = title as @Composable () -> Unit,
                actions = { actions.invoke(this, currentComposer, 0) },
            )
            val onNavigate: (String) -> Unit = remember(navigate) {
                { route -> TopLevelDestination.entries.firstOrNull { it.route == route }?.let(navigate) }
            }
            val onPermissionResult: (Boolean) -> Unit = remember(onPermission) {
                { granted -> onPermission(Permission(POST_NOTIFICATIONS, granted)) }
            }
            AppUtils.ProtectionStatusScreen(
                applicationState.value as app.ztc.model.ConnectionState,
                protectionState.value as state.ProtectionState,
                eaaToggleState.value as app.ztc.model.ConnectionState,
                notificationPermission.value as app.ztc.model.PostNotification,
                onReLogin,
                startVpn,
                resolveIssues,
                onNavigate,
                enableProtection,
                enableProxy,
                onPermissionResult,
            )
        }
    }

    private const val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"
}
