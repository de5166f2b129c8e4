/*
 * Holds sync state for the UI. uiState merges settings, last sync time and session status;
 * syncEvents carries one-off statuses; _syncEnabled marks a running sync. SyncRunner drives a sync
 * through runSync, syncJob and these flows.
 */
package app.sync

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth2.SessionCleanupUseCase
import app.auth2.DpsEndpointUseCase
import app.auth2.EtpConfigSyncTask
import app.activation2.ConfigProvider
import app.activation2.DatabaseDao
import app.activation2.SyncMarkerStore
import app.dns.SettingsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.datetime.TimeZone
import app.util.DataStoreHolder
import app.util.DateTimeProvider
import app.tunnel.ServiceFactory

class SyncViewModel(
    internal val dateTime: DateTimeProvider,
    internal val sessionStore: DataStoreHolder,
    internal val settingsRepository: SettingsRepository,
    internal val clearData: SessionCleanupUseCase,
    internal val syncService: SyncService,
    private val syncTrigger: EtpConfigSyncTask,
    internal val vpnState: ConfigProvider,
    internal val syncSettings: DatabaseDao,
    internal val syncMarker: SyncMarkerStore,
    internal val syncFlow: DpsEndpointUseCase,
    private val syncRefresher: ConfigProvider,
    private val timeZone: TimeZone,
    internal val defaultDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Built on first use, when a non-null sync time is formatted.
     */
    private val syncState = lazy { ServiceFactory(11) }
    /**
     * No replay or buffer: emit waits for current subscribers, and a status emitted with none is
     * dropped.
     */
    internal val syncEvents = MutableSharedFlow<SyncStatus>()

    /**
     * SyncRunner sets this true as a sync starts and false after reporting a result.
     */
    internal val _syncEnabled = MutableStateFlow(false)
    val syncEnabledFlow = _syncEnabled.asStateFlow()

    val uiState: StateFlow<SyncUiState> = combine(
        settingsRepository.settingsFlow,
        combine(settingsRepository.syncInfoFlow, sessionStore.sessionStatus) { syncInfo, sessionStatus ->
            syncInfo to sessionStatus
        }.distinctUntilChanged(),
    ) { settings, (syncInfo, sessionStatus) ->
        val lastSync = (syncInfo as kotlinx.datetime.Instant?)?.let {
            // Formats the instant in timeZone with syncState's formatter; a null sync time leaves
            // lastSync null.
            app.util3.ComposeUtils.formatDateTime(it, timeZone, syncState.value.produce() as java.time.format.DateTimeFormatter)
        }
        // Recomputed when settings or the deduplicated syncInfo and status pair change; Loading is
        // shown before the first value.
        SyncUiState.Content(settings, lastSync, sessionStatus)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), SyncUiState.Loading)

    val syncEventsFlow = syncEvents.asSharedFlow()

    /**
     * Pending slow-sync notice; SyncRunner cancels any earlier job before storing a new one.
     */
    internal var syncJob: Job? = null

    internal suspend fun runSync() {
        // A true result runs the config sync task and skips syncUnifiedClientConfigs.
        if (settingsRepository.refreshSuspend()) {
            syncTrigger.runOnIoDispatcher()
            return
        }

        syncRefresher.syncUnifiedClientConfigs()
    }
}
