package app.alerts

import app.activation2.ConfigProvider
import app.activation2.QueryTask
import app.activation2.VpnMonitor
import app.activation2.WorkScheduler
import app.auth2.SessionConfig
import app.repository.ActivityRepository
import app.settings.SettingsRepository
import app.ztc.model.Alert
import app.ztc.model.TriState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import app.auth2.invoke
import kotlinx.datetime.Instant

/*
 * The members the Diagnostics page's view model (AlertsViewModel) reads from the holders its
 * builder hands it, under the names it reads them.
 */

/**
 * The alerts of the application log (SessionConfig.client: the log repository over
 * diagnostic_logs): its entries of level Medium or High, newest first.
 */
internal val SessionConfig.alerts: Flow<List<Alert>>
    get() {
        val log = client as QueryTask
        return ActivityRepository(log.logDao as ConfigProvider, log.dispatcher).alerts
    }

/** Whether there is a network that reaches the internet (VpnMonitor(context)'s availability check). */
@Suppress("UNCHECKED_CAST")
internal val VpnMonitor.secondaryConnectionOk: Flow<Boolean> get() = third as Flow<Boolean>

/** What the checks read of the settings. */
internal class CheckSettings(
    /** The last ETP config sync (the protective DNS configuration). */
    val dnsCheckedAt: Instant?,
    /** The last policy document update (the remote-access tunnels' policy). */
    val tunnelCheckedAt: Instant?,
    /** Threat protection runs: the backend turned it on and the user did not turn it off. */
    val etpState: Boolean,
)

internal suspend fun SettingsRepository.settings(): CheckSettings {
    val settings = getSettings()
    return CheckSettings(
        settings.etpConfigSyncAt,
        settings.policyUpdatedAt,
        settings.etpState() == TriState.TRUE && !settings.etpDisabledInUserSettings,
    )
}

/** Runs the scheduler's sync again now and tells whether its work is running. */
internal suspend fun WorkScheduler.run(): Boolean {
    schedule(true)
    return isRunning()
}

/**
 * Whether the device has remote access (an IdP; not threat protection only): then the page's last
 * check is the tunnel policy's, otherwise the DNS-leak (ETP config) one (ProfileListLoader).
 */
internal suspend fun SettingsRepository.isTunnelEnabled(): Boolean = !isEtpOnly()

/** When the logs were last sent to the logs server (Settings2.reportSentAt; StatusReporter). */
internal val SettingsRepository.lastCheckTime: Flow<Instant?>
    get() = settingsFlow.map { it.reportSentAt }.distinctUntilChanged()

/**
 * Sends the app's log files to the logs server (ConfigSyncTask): the log upload use case
 * (SendLogsToAgentSmithCoroutine), which keeps the time of the upload (reportSentAt).
 */
internal suspend fun app.auth2.AgentSmithSyncUseCase.syncHost() {
    withContext(ioDispatcher) { this@syncHost.invoke() }
}

/** Enqueues the scheduler's periodic work, again while it runs when [forceStart] (SyncStarter). */
internal suspend fun WorkScheduler.enqueuePeriodicWork(forceStart: Boolean) = enqueueWork(forceStart)
