package app.sync

internal suspend fun SyncViewModel.ClearDataFlow() {
    // The service is stopped before cleanup starts.
    syncService.stop()
    clearData.cleanUp()
}
