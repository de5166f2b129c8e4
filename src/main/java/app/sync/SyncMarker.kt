package app.sync

internal suspend fun SyncViewModel.SyncMarker(
    enabled: Boolean,
) {
    // Only forwards the flag. syncEnabledFlow is left unchanged.
    syncMarker.setEnabled(enabled)
}
