package app.sync

import app.ztc.model.ConnectionState as SessionStatus
import kotlin.jvm.internal.Ref
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.first

internal suspend fun SyncViewModel.SyncRunner() {
    val status = sessionStore.sessionStatus.first()
    // No sync is possible without a valid online session.
    if (status == SessionStatus.SessionExpired || status == SessionStatus.Offline ||
        status == SessionStatus.SessionExpiredNoVpnProfile
    ) {
        syncEvents.emit(SyncStatus.SyncFailed)
        return
    }

    val isSyncTaken = Ref.BooleanRef()
    _syncEnabled.value = true

    // Cancels an earlier run's notice so it cannot report a sync that was replaced.
    syncJob?.cancel()
    syncJob = LaunchSyncNotice(isSyncTaken)

    syncFlow.fetchDpsEndpoint()
    runSync()
    // A still-pending notice sees this flag and stays silent, even though its job is not
    // cancelled.
    isSyncTaken.element = true

    // The sync counts as successful only if it stored a fresh sync time.
    val lastSyncTime = settingsRepository.loadSettings().lastSyncTime
    // A time stored 3 seconds ago counts as completed. One from 6 seconds ago, or none at all,
    // counts as failed.
    val synced = lastSyncTime != null && dateTime.now() - lastSyncTime < 5.seconds
    syncEvents.emit(if (synced) SyncStatus.SyncCompleted else SyncStatus.SyncFailed)

    _syncEnabled.value = false
}
