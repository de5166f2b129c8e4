package app.di

import app.task.TaskState
import kotlinx.coroutines.flow.first

/**
 * The wait that MainActivity runs on each resume (WaitForStateCoroutine): it returns once the
 * view model's app state holds a login result (not the initial state), which starts the app-state
 * chain while the activity is in front.
 */
class AppStateAwaiter(private val viewModel: VpnViewModel) {
    suspend fun await() {
        viewModel.appState.first { it !is TaskState }
        // Back in front: the consent and the VPN's state may have changed meanwhile.
        viewModel.screenStates.refresh()
    }
}
