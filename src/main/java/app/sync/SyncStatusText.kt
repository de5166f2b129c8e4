/*
 * Shows a snackbar with localized text for each sync status emitted on events.
 */
package app.sync

import android.content.Context
import com.akamai.android.calviren.R
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

internal suspend fun SyncStatusText(
    events: SharedFlow<SyncStatus>,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    events.filterNotNull().collectLatest { status ->
        val text = context.resources.getString(
            when (status.ordinal) {
                1 -> R.string.alert_sync_completed
                2 -> R.string.alert_sync_failed
                else -> R.string.alert_sync_taking_time
            }
        )
        // This suspends until dismissed; collectLatest cancels it when a newer status arrives.
        snackbarHostState.showSnackbar(text)
    }
}
