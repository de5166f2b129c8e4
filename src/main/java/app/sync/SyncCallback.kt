package app.sync

import app.alerts.AlertsViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector of SyncStarter (the Diagnostics rows' sync action), which exists nowhere in the
 * first commit: it follows whether the sync work runs ([previous] keeps the last value) and, once
 * the work that ran has finished, runs the page's checks again (ProfileListLauncher) and stops the
 * collection by cancelling [scope] (the work-state flow does not end by itself). [kind] is R8's
 * merged-class selector; SyncStarter passes 1.
 */
class SyncCallback(
    private val previous: Ref.ObjectRef<Any?>,
    private val viewModel: AlertsViewModel,
    private val scope: CoroutineScope,
    @Suppress("unused") private val kind: Int,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val wasRunning = previous.element == true
        previous.element = value
        if (wasRunning && !value) {
            app.alerts.ProfileListLauncher(viewModel).run()
            scope.cancel()
        }
    }
}
