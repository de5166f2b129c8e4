/*
 * Clears the view model's report collector, then publishes EmptyResult to its alerts mirror.
 */
package app.alerts

class CompletionNotifier(private val viewModel: AlertsViewModel) {
    suspend fun run() {
        viewModel.reportCollector.clear()
        viewModel.alertsMirror.value = EmptyResult
    }
}
