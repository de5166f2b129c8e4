package app.sync

import app.ztc.model.ConnectionState

/**
 * The Settings screen's data from the settings summary, the time of the last sync ([syncInfo],
 * formatted in the view model's time zone; empty when there was none) and the session status. A
 * device without remote access (not enabled for it) runs in threat-protection-only mode.
 */
fun SyncUiState.Companion.Content(settings: SettingsSummary, syncInfo: Any?, sessionStatus: Any?): SyncState {
    val etpOnly = !settings.eaaEnabled && settings.etpActivated
    return SyncState(
        etpOnly,
        syncInfo?.toString() ?: "",
        settings.isOffline || sessionStatus == ConnectionState.Offline,
        settings.etpEnabled,
        settings.eaaEnabled,
        settings.debugLogging,
        !etpOnly,
        settings.etpActivated,
    )
}
