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

/**
 * The Activity screen's view model: the activities grouped by day (in [timeZone]), newest first,
 * and the alerts; [DeleteActivityJob] deletes an activity.
 */
class ItemSource(
    @JvmField val activityRepository: ActivityRepository,
    private val timeZone: TimeZone,
) : ViewModel() {

    val groups: StateFlow<List<ActivityGroup>> = activityRepository.activities
        .map { activities -> group(activities) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

    val alerts: StateFlow<List<Alert>> = activityRepository.alerts
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), emptyList())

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
