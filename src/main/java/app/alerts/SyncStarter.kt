package app.alerts

import app.activation2.WorkScheduler
import logging.LogTags
import app.sync.SyncCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.cancellable
import kotlin.jvm.internal.Ref

class SyncStarter(private val workScheduler: WorkScheduler, private val viewModel: AlertsViewModel) {
    suspend fun run(scope: CoroutineScope) {
        workScheduler.enqueuePeriodicWork(true)
        LogTags.logger.info("started syncing")

        val ref = Ref.ObjectRef<Any?>()
        // cancellable checks for cancellation on each emission; run suspends here until pending
        // completes or this coroutine is cancelled.
        // pending is the merged WorkScheduler's untyped slot: its "work is running" flow here.
        (workScheduler.pending as kotlinx.coroutines.flow.Flow<Boolean>)
            .cancellable()
            .collect(SyncCallback(ref, viewModel, scope, 1))
    }
}
