package app.sync

internal suspend fun SyncViewModel.SyncSettingsWriter(
    enabled: Boolean,
) {
    // Only forwards the flag to syncSettings and changes no view-model state.
    syncSettings.setEnabled(enabled)
}
