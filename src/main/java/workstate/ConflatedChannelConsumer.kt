package workstate

import androidx.work.WorkInfo
import app.work.filter.WorkStateFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Whether the unique work [uniqueWorkName] is enqueued or running (mode 0) or running (any other
 * mode): the [workInfos] flow of that work, each list mapped to one Boolean by WorkStateFilter.
 */
class ConflatedChannelConsumer(
    private val workInfos: Flow<List<WorkInfo>>,
    private val uniqueWorkName: String,
    private val mode: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        workInfos.collect(WorkStateFilter(collector, uniqueWorkName, mode))
    }
}
