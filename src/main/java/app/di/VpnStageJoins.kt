package app.di

import app.activation2.ConfigProvider
import app.activation2.DatabaseDao
import app.activation2.VpnMonitor
import app.auth2.SettingsCollector
import app.activation2.DotDao
import app.activation2.WorkScheduler
import app.auth2.invoke
import app.bridge.ServiceConnector
import app.flags.EtpFlagStore
import app.ztc.model.ConnectionState
import kotlin.coroutines.CoroutineContext
import notifications.Notifier
import app.context.AppContextHolder
import app.settings.SettingsRepository
import app.vpn2.switchRemoteAccess
import app.vpn2.switchThreatProtection
import kotlinx.coroutines.CoroutineDispatcher

/*
 * The members the first commit's stage functions of VpnViewModel (ConnectionStageCoroutine.kt,
 * DisconnectStageCoroutine.kt, PolicyCheckCoroutine.kt, ServiceLaunchCoroutine.kt,
 * StartupPipelineCoroutine.kt, StateDispatchCoroutine.kt, TunnelCoroutine.kt) read, under the
 * names they read them, joined by what each stage does with them to the constructor argument that
 * holds that object (see ServiceSwitchProvider id 4). Readings.
 */

/** The ETP config sync (SyncEtpConfigsUseCase: the settingsCollector argument). */
internal val VpnViewModel.connectionState: SettingsCollector get() = settingsCollector

/** The dispatcher the ETP config sync runs on. */
internal val SettingsCollector.dispatcher: CoroutineDispatcher get() = ioDispatcher

/** Syncs the ETP configs (policy, config, DoT servers) now: SyncEtpConfigsUseCase. */
internal suspend fun SettingsCollector.requestConfigurationSafely() {
    runOnIoDispatcher()
}

/** The periodic jobs' schedulers (the workSchedulers argument: policy document, ETP config and contract sync). */
internal val VpnViewModel.overlay: VpnMonitor get() = workSchedulers

/** Schedules the periodic jobs (ScheduleEaaPeriodicJobs). */
internal suspend fun VpnMonitor.await() = schedulePeriodicJobs()

/** The VPN start (the permissionChecker argument, which VpnViewModel.startVpn runs). */
internal val VpnViewModel.vpnStateFlow: AppContextHolder get() = permissionChecker

/** Starts the VPN service when the user has consented to the VPN (AppContextHolder.check). */
internal fun AppContextHolder.await() = check()

/** Whether the device runs threat protection only: then the stages sync the ETP configs, else they report. */
internal suspend fun SettingsRepository.isEnabled(): Boolean = isEtpOnly()

/** The remote-access switch (SwitchRemoteAccessUseCase: the tunnelController argument, DataModule.newConfigProvider). */
internal val VpnViewModel.configProvider: ConfigProvider get() = tunnelController

/** The dispatcher of the remote-access switch (its dependency slot). */
internal val ConfigProvider.dispatcher: CoroutineDispatcher get() = dependency as CoroutineDispatcher

/** Switches remote access (switchRemoteAccess; true stores "disabled by the user" and stops the VPN unless ETP runs). */
internal suspend fun ConfigProvider.launch(active: Boolean) = switchRemoteAccess(active, this)

/** The threat-protection switch (SwitchThreatProtectionUseCase: the argument stored as threatProtectionSwitch, DataModule.newDatabaseDao). */
internal val VpnViewModel.tunnelConnector: DatabaseDao get() = threatProtectionSwitch

/** The dispatcher of the threat-protection switch. */
internal val DatabaseDao.dispatcher: CoroutineDispatcher get() = ioDispatcher as CoroutineDispatcher

/** Switches threat protection (switchThreatProtection; true stores "disabled by the user" and stops the VPN when it runs for ETP alone). */
internal suspend fun DatabaseDao.disconnect(force: Boolean) = switchThreatProtection(force, this)

/**
 * The session's end (FinishSessionUseCase, app/auth2/FinishSessionCoroutine.kt): the monitorBridge
 * argument, which holds the component's finish-session use case (its parts in the first commit:
 * the VPN controls, the session store, the logout repository, the session cache, the notifier, the
 * io dispatcher).
 */
internal val VpnViewModel.networkMonitor: DotDao get() = monitorBridge.parts[0] as DotDao

/** The io dispatcher the session's end runs on. */
internal val DotDao.ioDispatcher: CoroutineContext get() = dispatcher as CoroutineContext

/** Logs the ended session out: the VPN stops, the IdP logs it out, the session keeps no token. */
internal suspend fun DotDao.finishSession() = invoke()

/** The report after a remote-access login (the statusBridge argument, by elimination). */
internal val VpnViewModel.vpnConnector: ServiceConnector get() = statusBridge

/** The io dispatcher, the last part of a ServiceConnector. */
internal val ServiceConnector.ioDispatcher: CoroutineDispatcher get() = parts.last() as CoroutineDispatcher

/**
 * Reports the user's device after a remote-access login: the device posture signal (to the IdP
 * and the DPS) runs now, through the posture work the status bridge holds.
 */
internal suspend fun ServiceConnector.reportUserConfiguration() = (parts[0] as WorkScheduler).enqueueWork(true)

/** Where the ETP-only mark is kept (the settings' EtpFlagStore): a remote-access login ends ETP-only mode. */
internal val VpnViewModel.configurationStore: EtpFlagStore? get() = settingsRepository.settingsStore().etpFlags

internal suspend fun EtpFlagStore?.clear() {
    this?.clearEtpOnly()
}

/** What the expired session without a VPN that can start is shown by (the notifier argument, notifierRef). */
internal val VpnViewModel.policyChecker: app.ref.LazyRef get() = notifierRef

/** Posts the expired session's notification (the notifier asks the user to sign in again). */
internal fun app.ref.LazyRef.check() = (value as Notifier).post(listOf(ConnectionState.SessionExpired))
