package app.sync

internal suspend fun SyncViewModel.SyncRefresher(
    enabled: Boolean,
) {
    // Writes to vpnState, not syncRefresher, though both are ConfigProvider parameters.
    vpnState.setEnabled(enabled)
}
