package app.graph

import android.content.Context
import app.activation2.DatabaseRepository
import app.activation2.VpnMonitor
import app.alerts.AlertsViewModel
import app.auth2.SessionConfig
import app.deviceinfo.DeviceInfoViewModel
import app.di.AppComponent
import app.hostnames.VpnStatusChecker
import app.ref.LazyRef
import app.resources.ResourcesProvider
import app.settings.SettingsRepository
import app.time.DateTimeProvider
import app.vpn.VpnServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.datetime.TimeZone
import registration.RegistrationRepository

/**
 * The view-model component's providers of the Diagnostics and Info screens' view models, built
 * from the application component's bindings in the order of their constructors
 * (ServiceSwitchProvider ids 1 and 2 name the same slots).
 */
object ScreenViewModels {

    /** The Diagnostics page's checks: the alerts of the application log, the network, the DNS path, the sync schedulers. */
    @JvmStatic
    fun alerts(component: AppComponent): AlertsViewModel {
        val context: Context = component.appModule.a
        val io = Dispatchers.IO
        val timeZone = TimeZone.currentSystemDefault()
        return AlertsViewModel(
            SessionConfig(AppComponent.configDao(component), timeZone),
            VpnServiceRepository(context),
            component.dateTimeProvider.get() as DateTimeProvider,
            VpnMonitor(context),
            VpnStatusChecker(context, io),
            component.settingsRepositoryProvider.get() as SettingsRepository,
            LazyRef(io),
            component.eventReporterProvider.get() as RegistrationRepository,
            timeZone,
            AppComponent.createPolicyDocumentSyncWork(component),
            AppComponent.createSyncEtpConfigsWork(component),
            io,
        )
    }

    /** The Info screen's rows: the device, the app's version, the security features and the policy. */
    @JvmStatic
    fun deviceInfo(component: AppComponent): DeviceInfoViewModel {
        val context: Context = component.appModule.a
        val io = Dispatchers.IO
        val settingsRepository = component.settingsRepositoryProvider.get() as SettingsRepository
        return DeviceInfoViewModel(
            AppComponent.provideEtpDnsRepository(component),
            component.settingsDataSource(),
            settingsRepository,
            component.etpDnsService(),
            component.cachedDeviceRepository(),
            DatabaseRepository(settingsRepository, io),
            ResourcesProvider(context),
            AppComponent.createSendDevicePostureSignalWork(component),
            TimeZone.currentSystemDefault(),
            context,
            io,
        )
    }
}
