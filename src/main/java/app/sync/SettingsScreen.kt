/*
 * Builds the Settings screen in Compose. SyncScreen takes the composer explicitly and runs
 * SyncContent under it with the view model's callbacks. SyncContent keeps one confirmation flag
 * per action that turns something off, posts sync results to the snackbar, and builds the list
 * content. It then draws one Confirm dialog per flag, and each dialog shows only while its flag is
 * true.
 */
@file:Suppress("UNCHECKED_CAST")

package app.sync

import R.p_2
import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.compose.runIn
import calviren.support.ZtHelpers
import com.akamai.android.calviren.R
import kotlinx.coroutines.flow.SharedFlow

/** The Settings screen's content (the view model's actions come in as callbacks). */
object SettingsScreen {

    /**
     * The Settings screen for a loaded [state]: the debug-logging controls, threat protection
     * (on directly, off after confirming), remote access (on directly, off after confirming), the
     * last sync time, sync now ([onSyncNow], a spinner while [isSyncing]) and clear data (after
     * confirming). The sync results in [events] show in [snackbarHostState].
     */
    @JvmStatic
    fun SyncScreen(
        snackbarHostState: androidx.compose.material3.SnackbarHostState,
        state: SyncState,
        isSyncing: Boolean,
        events: SharedFlow<SyncStatus>,
        onEnableDebugLogging: () -> Unit,
        onEnableThreatProtection: () -> Unit,
        onDisableThreatProtection: () -> Unit,
        onEnableRemoteAccess: () -> Unit,
        onDisableRemoteAccess: () -> Unit,
        onClearData: () -> Unit,
        onSyncNow: () -> Unit,
        onDisableDebugLogging: () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        // The integer is the group key this content is composed under; the changed mask is not
        // passed on.
        runIn(composer, -1527771467) {
            SyncContent(
                snackbarHostState, state, isSyncing, events, onEnableDebugLogging, onEnableThreatProtection,
                onDisableThreatProtection, onEnableRemoteAccess, onDisableRemoteAccess, onClearData, onSyncNow,
                onDisableDebugLogging,
            )
        }
    }

    @Composable
    private fun SyncContent(
        snackbarHostState: androidx.compose.material3.SnackbarHostState,
        state: SyncState,
        isSyncing: Boolean,
        events: SharedFlow<SyncStatus>,
        onEnableDebugLogging: () -> Unit,
        onEnableThreatProtection: () -> Unit,
        onDisableThreatProtection: () -> Unit,
        onEnableRemoteAccess: () -> Unit,
        onDisableRemoteAccess: () -> Unit,
        onClearData: () -> Unit,
        onSyncNow: () -> Unit,
        onDisableDebugLogging: () -> Unit,
    ) {
        val context: Context = LocalContext.current
        val scope = rememberCoroutineScope()
        // Each flag opens the confirmation of the action that turns something off.
        val confirmThreatProtectionOff = remember { mutableStateOf(false) }
        val confirmRemoteAccessOff = remember { mutableStateOf(false) }
        val confirmClearData = remember { mutableStateOf(false) }
        // Keyed on the events flow and the snackbar host, so collection restarts only when one of
        // them changes, and stops when SyncContent leaves composition.
        LaunchedEffect(events, snackbarHostState) {
            SyncStatusText(events, snackbarHostState, context)
        }
        // The enable actions and sync now go in as callbacks, but the two disable actions and
        // clear data go in only as their flags. The list can therefore open a confirmation for
        // them, never run them directly.
        val content = SyncLazyColumnContent(
            state, d6.a_2 { onDisableDebugLogging() }, d6.a_2 { onEnableDebugLogging() },
            d6.a_2 { onEnableThreatProtection() }, confirmThreatProtectionOff,
            d6.a_2 { onEnableRemoteAccess() }, confirmRemoteAccessOff, scope, snackbarHostState, context,
            d6.a_2 { onSyncNow() }, isSyncing, confirmClearData,
        )
        // The list content is cast to the LazyColumn's receiver lambda type; the file-level
        // unchecked-cast suppression covers this cast.
        LazyColumn(modifier = Modifier.fillMaxSize(), content = content as LazyListScope.() -> Unit)
        // The dialogs come after the list, and each one draws nothing while its flag is false.
        Confirm(confirmThreatProtectionOff, R.string.threat_protection_confirm_off_title, R.string.threat_protection_confirm_off_description, onDisableThreatProtection)
        Confirm(confirmRemoteAccessOff, R.string.remote_access_off_title, R.string.remote_access_off_description, onDisableRemoteAccess)
        Confirm(confirmClearData, R.string.clear_data_title, R.string.clear_data_description, onClearData)
    }

    /** The confirmation dialog while [shown] is true; confirming runs [onConfirm]. */
    @Composable
    private fun Confirm(shown: MutableState<Boolean>, titleRes: Int, messageRes: Int, onConfirm: () -> Unit) {
        // Returning early takes the dialog out of composition as soon as its flag turns false.
        if (!shown.value) return
        // Remembered per flag, so recompositions reuse the same dismiss lambda; dismissing only
        // clears the flag and runs no action.
        val onDismiss = remember(shown) { { shown.value = false } }
        val confirm = remember(shown, onConfirm) {
            {
                // The flag is cleared before the action runs, so the dialog closes on the next
                // recomposition whatever onConfirm does.
                shown.value = false
                onConfirm()
            }
        }
        ZtHelpers.ConfirmationDialog(titleRes, messageRes, R.string.action_confirm, onDismiss, confirm, p_2.of(currentComposer), 0)
    }

}
