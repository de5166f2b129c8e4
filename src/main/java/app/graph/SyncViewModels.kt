package app.graph

import android.content.Context
import app.activation2.ConfigProvider
import app.activation2.DatabaseDao
import app.activation2.SyncMarkerStore
import app.auth2.DpsEndpointUseCase
import app.auth2.SessionCleanupUseCase
import app.auth2.SyncPolicyDocument
import app.client.ClientConfig
import app.di.AppComponent
import app.settings.SettingsRepository
import app.sync.SessionStatusStore
import app.sync.SyncService
import app.sync.SyncViewModel
import app.time.DateTimeProvider
import com.akamai.android.calviren.core.network.retrofit.IdpRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.TimeZone

/**
 * The view-model component's provider of the Settings screen's view model, built from the
 * application component's bindings in the order of its constructor (ServiceSwitchProvider id 5
 * names the same slots): the switches' holders are filled as DataModule.newConfigProvider /
 * newDatabaseDao fill them, the sync's holder as id 5's second ConfigProvider.
 */
object SyncViewModels {

    /** The Settings screen: remote access and threat protection on/off, debug logging, sync now, clear data. */
    @JvmStatic
    fun sync(component: AppComponent): SyncViewModel {
        val context: Context = component.appModule.a
        val io = Dispatchers.IO
        val settingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        val sessionStore = SessionStatusStore(
            context,
            (component.clockSource.get() as netstate.NetworkStateMonitor).isOnline,
            component.policyDataStore(),
        )
        // Remote access (SyncRefresher): the settings, the device, the VPN controls, the context.
        val remoteAccess = ConfigProvider(0).apply {
            this.settingsRepository = settingsRepository
            source = component.cachedDeviceRepository()
            provider = component.appContextHolder()
            environment = context
            dependency = io
        }
        // Threat protection (SyncSettingsWriter): the settings, the VPN controls, the context.
        val threatProtection = DatabaseDao().apply {
            this.settingsRepository = settingsRepository
            contextHolder = component.appContextHolder()
            this.context = context
            ioDispatcher = io
        }
        // Sync now with remote access: the policy document sync, then the ETP config sync, on io.
        val unifiedClientSync = ConfigProvider(0).apply {
            this.settingsRepository = settingsRepository
            source = component.syncPolicyDocumentProvider.get() as SyncPolicyDocument
            provider = component.syncEtpConfigs()
            environment = io
        }
        return SyncViewModel(
            component.dateTimeProvider.get() as DateTimeProvider,
            sessionStore,
            app.dns.SettingsRepository(settingsRepository, sessionStore.sessionStatus),
            component.binding61.get() as SessionCleanupUseCase,
            SyncService(context),
            component.syncEtpConfigs(),
            remoteAccess,
            threatProtection,
            SyncMarkerStore(component.buildNetworkStatusRepository(), io),
            DpsEndpointUseCase(ClientConfig(component.apiServiceProvider.get() as IdpRepository, io), settingsRepository),
            unifiedClientSync,
            TimeZone.currentSystemDefault(),
            Dispatchers.Default,
        )
    }
}
