package status

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import kotlin.random.Random

/*
 * The click actions of the status banners (AppUtils.ProtectionStatusScreen). Each is remembered by
 * the screen with its inputs; `kind` tells the remembered instances apart.
 */

/** Confirms the VPN-profile installation: marks it requested, then installs. */
class InstallAction(
    private val onInstall: () -> Unit,
    private val requested: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        requested.value = true
        onInstall()
    }
}

/** Dismisses the VPN-profile dialog: the install cards' button then reopens it. */
class DismissAction(
    private val requested: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        requested.value = true
    }
}

/**
 * Calls [target] with the argument its kind stands for: 0 false and 4 true (a permission answer),
 * 1 and 2 the Info route (session details), 3 the Diagnostics route (protection details).
 */
class ArgumentAction(
    private val target: (Nothing) -> Unit,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val argument: Any = when (kind) {
            0 -> false
            4 -> true
            1, 2 -> "info_route"
            else -> "diagnostic_route"
        }
        (target as (Any) -> Unit)(argument)
    }
}

/** Opens this app's notification settings. */
class ContextAction(
    private val context: Context,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}

/** Runs [action]; `kind` only tells the remembered instances apart. */
class SimpleAction(
    private val kind: Int,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        action()
    }
}

/** Shows the VPN-profile dialog again, under a new key so that it opens afresh. */
class DialogAction(
    private val dialogKey: MutableIntState,
    private val show: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        dialogKey.intValue = Random.nextInt()
        show.value = true
    }
}
