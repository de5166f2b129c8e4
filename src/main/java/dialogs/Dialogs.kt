package dialogs

import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.vpn.screens.ActionBranch
import app.vpn.screens.NotificationPermissionRequester
import app.vpn.screens.VpnPermissionRequester
import com.akamai.android.calviren.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Asks to install the VPN profile. It opens afresh for each [key]; confirming runs [onConfirm]
 * and dismissing [onDismiss], and either closes it.
 */
@Composable
fun InstallVpnDialog(onConfirm: () -> Unit, onDismiss: () -> Unit, key: Int) {
    var visible by remember(key) { mutableStateOf(true) }
    if (!visible) return
    AlertDialog(
        onDismissRequest = {
            visible = false
            onDismiss()
        },
        title = { Text(stringResource(R.string.check_vpn_profile)) },
        text = { Text(stringResource(R.string.check_vpn_profile_description)) },
        confirmButton = {
            TextButton(onClick = {
                visible = false
                onConfirm()
            }) { Text(stringResource(R.string.action_install)) }
        },
        dismissButton = {
            TextButton(onClick = {
                visible = false
                onDismiss()
            }) { Text(stringResource(R.string.action_cancel)) }
        },
    )
}

/**
 * Asks for the notification permission (Android 13 and later) when it is denied and no rationale
 * is due; the answer goes to [onGranted] or [onDenied].
 */
@OptIn(ExperimentalPermissionsApi::class)
@Suppress("UNCHECKED_CAST")
@Composable
fun NotificationPermissionRequest(onGranted: () -> Unit, onDenied: () -> Unit) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
    val permissionState = rememberPermissionState(POST_NOTIFICATIONS)
    val onResult = remember(onGranted, onDenied) {
        ActionBranch(d6.a_2 { onGranted() }, d6.a_2 { onDenied() }, 1)
    }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        onResult.k(granted)
    }
    LaunchedEffect(permissionState, launcher) {
        val request = NotificationPermissionRequester(permissionState, launcher, null)
        (request as suspend CoroutineScope.() -> Unit).invoke(this)
    }
}

/**
 * The VPN install action around [onInstall]: it runs [onInstall] (the VPN starts when the user has
 * consented) and asks for the consent when VpnService still needs it (VpnPermissionRequester); a
 * consent given runs [onInstall] again, a refusal leaves the state as it is.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun VpnConsentRequest(onInstall: () -> Unit): () -> Unit {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK) onInstall()
    }
    return remember(onInstall, launcher) {
        {
            onInstall()
            scope.launch(block = VpnPermissionRequester(context, launcher, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}

private const val POST_NOTIFICATIONS = "android.permission.POST_NOTIFICATIONS"
