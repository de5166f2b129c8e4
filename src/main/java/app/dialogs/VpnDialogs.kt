package app.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.akamai.android.calviren.R

/** The dialogs of the VPN screen. */
object VpnDialogs {

    /**
     * The VPN connection dialog: the host and profile the VPN connects with, a button that starts
     * the VPN ([onStart], then [onDismiss]) and one that closes the dialog.
     */
    @Composable
    @JvmStatic
    fun show(hostName: String?, profileId: String?, onDismiss: () -> Unit, onStart: () -> Unit) {
        AlertDialog(
            onDismissRequest = onDismiss,
            title = { Text(hostName ?: stringResource(R.string.eaa_vpn)) },
            text = { Text(profileId ?: stringResource(R.string.vpn_action_description)) },
            confirmButton = {
                TextButton(onClick = {
                    onStart()
                    onDismiss()
                }) { Text(stringResource(R.string.vpn_connect)) }
            },
            dismissButton = {
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
            },
        )
    }
}
