/*
 * Publishes a status message stamped with the last check time stored in settings.
 */
package app.alerts

import app.util3.ComposeUtils
import kotlinx.coroutines.flow.firstOrNull

class StatusReporter(private val viewModel: AlertsViewModel) {
    suspend fun run() {
        // Only the first emitted value is read; nothing is published if the flow is empty or emits
        // null.
        viewModel.settingsRepository.lastCheckTime.firstOrNull()?.let {
            viewModel.alertsMirror.value = StatusMessage(
                ComposeUtils.formatDateTime(
                    it,
                    viewModel.timeZone,
                    viewModel.timePattern
                )
            )
        }
    }
}
