/*
 * Launches DelayedSyncNotice in viewModelScope on defaultDispatcher and returns the Job, which
 * SyncRunner stores in syncJob.
 */
package app.sync

import androidx.lifecycle.viewModelScope
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal fun SyncViewModel.LaunchSyncNotice(
    isSyncTaken: Ref.BooleanRef,
): Job = viewModelScope.launch {
    withContext(defaultDispatcher) {
        DelayedSyncNotice(isSyncTaken)
    }
}
