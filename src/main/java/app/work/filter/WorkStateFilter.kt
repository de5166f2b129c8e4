/*
 * Collects each WorkInfo list from a flow, logs it with the unique work name, and passes one
 * Boolean for it straight on to the wrapped collector. The mode argument picks the test.
 */
package app.work.filter

import androidx.work.WorkInfo
import logging.LogTags
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits to [delegate] whether any work info is enqueued or running (mode 0),
 * or whether any is running (any other mode).
 */
public class WorkStateFilter(
    private val delegate: FlowCollector<Boolean>,
    private val uniqueWorkName: String,
    private val mode: Int,
) : FlowCollector<List<WorkInfo>> {
    override suspend fun emit(
        value: List<WorkInfo>,
    ): Unit =
        when (mode) {
            0 -> {
                val workInfo: List<WorkInfo> = value
                LogTags.sink.info("isWorkEnqueued(uniqueWorkName: ${uniqueWorkName}, workInfo: ${workInfo})")
                val enqueued: Boolean =
                    workInfo.any { info: WorkInfo -> info.state == WorkInfo.State.ENQUEUED || info.state == WorkInfo.State.RUNNING }
                delegate.emit(enqueued)
            }
            else -> {
                val workInfo: List<WorkInfo> = value
                LogTags.sink.info("isWorkRunning(uniqueWorkName: ${uniqueWorkName}, workInfo: ${workInfo})")
                val running: Boolean =
                    workInfo.any { info: WorkInfo -> info.state == WorkInfo.State.RUNNING }
                delegate.emit(running)
            }
        }
}
