/*
 * Syncs the host through the view model's report sender, then publishes a timestamped status
 * message.
 */
package app.alerts

import app.util3.ComposeUtils

class ConfigSyncTask(private val viewModel: AlertsViewModel) {
    suspend fun run() {
        viewModel.sendReport.syncHost()
        // The clock is read only after syncHost returns, so the time marks the sync's end.
        viewModel.alertsMirror.value = StatusMessage(
            ComposeUtils.formatDateTime(
                viewModel.clock.now(),
                viewModel.timeZone,
                viewModel.timePattern
            )
        )
    }
}
