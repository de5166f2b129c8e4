package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.ActivityRepository
import app.ztc.model.Activity2
import app.ztc.model.Alert
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import model.ActivityEntry
import model.ActivityGroup
import model.ActivityGroupList
import model.ActivityRow

/**
 * The Activity screen's view model: the activities grouped by day (in [timeZone]), newest first,
 * and the alerts grouped by day with their counts; [DeleteActivityJob] deletes an activity.
 */
class ItemSource(
    @JvmField val activityRepository: ActivityRepository,
    @JvmField val timeZone: TimeZone,
) : ViewModel() {

    val groups: StateFlow<List<ActivityGroup>> = activityRepository.activities
        .map { activities -> group(activities) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val alerts: StateFlow<List<ActivityGroupList>> = activityRepository.alerts
        .map { alerts -> groupAlerts(alerts) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    /**
     * The newest alert of each title and description pair with the size of its group, then grouped
     * by day in [timeZone] (in the order the alerts first appear).
     */
    private fun groupAlerts(alerts: List<Alert>): List<ActivityGroupList> =
        alerts.groupBy { it.title to it.description }
            .map { (_, same) -> ActivityRow(same.maxBy { it.occurredAt }, same.size) }
            .groupBy { it.entry.occurredAt.toLocalDateTime(timeZone).date }
            .map { (date, rows) -> ActivityGroupList(date, rows) }

    private fun group(activities: List<Activity2>): List<ActivityGroup> =
        activities.sortedByDescending { it.occurredAt }
            .groupBy { it.occurredAt.toLocalDateTime(timeZone).date }
            .map { (date, list) -> ActivityGroup(date, list.map(::ActivityEntry)) }
}

/** Deletes [activity] from the repository (launched by a swipe on its row). */
class DeleteActivityJob(
    private val viewModel: ItemSource,
    private val activity: Activity2,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.activityRepository.delete(activity)
    }
}
