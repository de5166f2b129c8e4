package app.sync

import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

// Tells the UI that the sync is slow if it has not finished after 20 seconds.
internal suspend fun SyncViewModel.DelayedSyncNotice(
    isSyncTaken: Ref.BooleanRef,
) {
    delay(20_000L)
    // Skipped if the sync finished within the delay or no notice job is recorded.
    if (coroutineContext.isActive && !isSyncTaken.element && syncJob != null) {
        syncEvents.emit(SyncStatus.SyncTakingTime)
    }
}
