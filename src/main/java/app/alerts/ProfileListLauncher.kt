/*
 * Runs ProfileListLoader on the view model's IO dispatcher and suspends the caller until loading
 * finishes.
 */
package app.alerts

import kotlinx.coroutines.withContext

class ProfileListLauncher(private val viewModel: AlertsViewModel) {
    suspend fun run() {
        withContext(viewModel.ioDispatcher) {
            ProfileListLoader(viewModel).run()
        }
    }
}
