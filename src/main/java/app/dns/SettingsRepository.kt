package app.dns

import app.sync.SettingsSummary
import app.ztc.model.ConnectionState
import app.ztc.model.Settings2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The settings as the Settings screen reads them: the app's settings ([settings]) joined with the
 * app's connection state ([appState]) into a [SettingsSummary] by the first commit's
 * StateResolver (kind 2), the time of the last sync, and the settings read afresh.
 */
class SettingsRepository(
    @JvmField val settings: app.settings.SettingsRepository,
    @JvmField val appState: Flow<ConnectionState>,
) {
    /** The summary, again after every change of the settings or of the connection state. */
    val settingsFlow: Flow<SettingsSummary> = combine(settings.settingsFlow, appState) { userSettings, state ->
        summarize(userSettings, state)
    }

    /** When the settings were last synced (null when never), again after every change. */
    val syncInfoFlow: Flow<Any?> = settingsFlow.map { it.lastSyncTime }.distinctUntilChanged()

    /** The summary now, with the settings read afresh. */
    suspend fun loadSettings(): SettingsSummary = summarize(settings.refreshSuspend(), appState.first())

    /**
     * Reads the settings afresh and tells whether the device runs threat protection only (no
     * remote access): then a sync is the ETP config sync alone.
     */
    suspend fun refreshSuspend(): Boolean = settings.isEtpOnly()

    /**
     * The first commit's rule for the summary (StateResolver kind 2, the combine transform of the
     * user settings and the state): the flags are the inverted user settings, offline is the
     * Offline state, ETP is activated only when the ETP state is TRUE.
     */
    @Suppress("UNCHECKED_CAST")
    private val summarize = app.eaa.signal.StateResolver(3, null, 2) as suspend (Settings2, ConnectionState) -> SettingsSummary
}
