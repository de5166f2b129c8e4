/*
 * Runs four checks and publishes them as one list through the results flow, with a Checking/Idle
 * flag around each run; construction starts the first run and showAlert starts more. The DNS-leak
 * and tunnel checks share evaluateAlert, which combines the ETP setting, a 15-minute freshness
 * window and a WorkScheduler's result. Separately, each new index in the alert messages restarts
 * collection of the session's alerts into alertsSharedState. Several internal members expose this
 * same state under other names for the tasks.
 */
package app.alerts

import com.akamai.android.calviren.R

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activation2.VpnMonitor
import app.activation2.WorkScheduler
import app.auth2.SendReportUseCase
import app.auth2.SessionConfig
import app.hostnames.VpnStatusChecker
import app.settings.SettingsRepository
import app.sync.continuations.SyncContext
import app.tunnel.ServiceFactory
import app.util.DateTimeProvider
import app.vpn.VpnServiceRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlin.time.Duration.Companion.minutes

/**
 * The two WorkScheduler parameters are not interchangeable: checkTunnel passes lastAlertTime to
 * evaluateAlert, and checkDnsLeak passes alertsPolicy.
 */
class AlertsViewModel(
    internal val alertsStream: SessionConfig,
    internal val vpnServiceRepository: VpnServiceRepository,
    private val dateTime: DateTimeProvider,
    private val connectionCheck: VpnMonitor,
    private val vpnStatusChecker: VpnStatusChecker,
    internal val settingsRepository: SettingsRepository,
    internal val reportCollector: SyncContext,
    internal val sendReport: SendReportUseCase,
    internal val timeZone: TimeZone,
    private val lastAlertTime: WorkScheduler,
    private val alertsPolicy: WorkScheduler,
    internal val ioDispatcher: CoroutineDispatcher,
) : ViewModel() {

    /**
     * Built lazily, so the factory is created only on the first read of timePattern.
     */
    private val alertLimiter = lazy { ServiceFactory(8) }

    /**
     * The list holds message resources and the index starts at 0; only a change of index, not of
     * the list, restarts alertsSharedState.
     */
    private val _alertMessages: MutableStateFlow<AlertMessages> =
        MutableStateFlow(
            AlertMessages(
                listOf(
                    R.string.etp_alert_message_1,
                    R.string.etp_alert_message_2,
                    R.string.etp_alert_message_3
                ),
                0
            )
        )
    private val _alertStatusState: MutableStateFlow<CheckState> = MutableStateFlow(
        CheckState.Idle
    )
    private val _statusState: MutableStateFlow<ResultsState> = MutableStateFlow(ResultsState.Empty)
    val alertMessages: StateFlow<AlertMessages> = _alertMessages.asStateFlow()

    val messagesFlow: StateFlow<CheckState> = _alertStatusState
    val statusFlow: StateFlow<ResultsState> = _statusState

    /**
     * Repeats of the same index are dropped, and a new index cancels the previous alerts
     * collection. Upstream stays active for 5 seconds after the last subscriber leaves, so a quick
     * resubscribe does not restart it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val alertsSharedState: StateFlow<AlertsUiState> = alertMessages
        .map { it.index }
        .distinctUntilChanged()
        .flatMapLatest { alertsStream.alerts }
        .map { AlertsUiState.Content(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), AlertsUiState.Initial)

    /*
     * The members the first commit's Diagnostics tasks read (ProfileListLoader, StatusReporter,
     * ConfigSyncTask, CompletionNotifier, SyncStarter), under the names they read them.
     */

    /** The check list's state (ProfileListLoader publishes the results here): [_statusState]. */
    internal val alertStatusState: MutableStateFlow<ResultsState> get() = _statusState

    /**
     * The log upload's status line: empty, or when the logs were last sent (StatusReporter,
     * ConfigSyncTask, CompletionNotifier). The Diagnostics page does not show it yet.
     */
    internal val alertsMirror: MutableStateFlow<UploadStatus> = MutableStateFlow(EmptyResult)
    /**
     * Read-only view of alertsMirror for observers outside the module.
     */
    val uploadStatusFlow: StateFlow<UploadStatus> = alertsMirror.asStateFlow()

    /** The clock the tasks read the time from: [dateTime]. */
    internal val clock: DateTimeProvider get() = dateTime

    /** The format of the times the page shows (short date and time): what [alertLimiter] makes. */
    internal val timePattern: java.time.format.DateTimeFormatter
        get() = alertLimiter.value.produce() as java.time.format.DateTimeFormatter

    /** The checks as the first commit's ProfileListLoader calls them (AlertsViewModel.checkX(viewModel)). */
    internal companion object {
        /**
         * These delegates reach the private checks because a companion object may access its
         * class's private members.
         */
        suspend fun checkSpeed(viewModel: AlertsViewModel): CheckResult = viewModel.checkSpeed()
        suspend fun checkConnection(viewModel: AlertsViewModel): CheckResult = viewModel.checkConnection()
        suspend fun checkTunnel(viewModel: AlertsViewModel): CheckResult = viewModel.checkTunnel()
        suspend fun checkDnsLeak(viewModel: AlertsViewModel): CheckResult = viewModel.checkDnsLeak()
    }

    init {
        // showAlert launches its own coroutine, so this outer one only triggers it and finishes at
        // once.
        viewModelScope
            .launch {
                showAlert()
            }
    }

    private suspend fun checkConnection(): CheckResult {
        // Takes the flow's first emitted value, suspending until there is one.
        val ok = connectionCheck.secondaryConnectionOk.first()
        val status = if (ok) ConnectionStatus.OK else ConnectionStatus.Failure
        return CheckResult(status, R.string.message_1, R.string.message_2, null)
    }

    private suspend fun checkDnsLeak(): CheckResult {
        val lastCheck = settingsRepository.settings().dnsCheckedAt
        return evaluateAlert(lastCheck, reportMessage(), alertsPolicy)
    }

    private suspend fun checkSpeed(): ActionCheckResult {
        // A true result means the test failed and maps to Failure.
        val failed = vpnStatusChecker.runSpeedTest()
        val status = if (failed) ConnectionStatus.Failure else ConnectionStatus.OK
        // The action's callback does nothing when invoked.
        val action = CheckAction(R.string.err_dns_action) { }
        return ActionCheckResult(status, R.string.err_dns, R.string.err_dns_message, action)
    }

    private suspend fun checkTunnel(): CheckResult {
        val lastCheck = settingsRepository.settings().tunnelCheckedAt
        return evaluateAlert(lastCheck, reportMessage(), lastAlertTime)
    }

    /**
     * The message depends only on ETP: on gives the success text, off the failure text.
     */
    private suspend fun reportMessage(): Int {
        val isTurnedOn = isEtpTurnedOn()
        return if (isTurnedOn) {
            R.string.connection_report_success
        } else {
            R.string.connection_report_failed
        }
    }

    private suspend fun isEtpTurnedOn(): Boolean {
        return settingsRepository.settings().etpState
    }

    fun showAlert() {
        // Set before launching so observers see Checking at once. Calling this again while a run
        // is active starts a second run, and whichever finishes last sets the list.
        _alertStatusState.value = CheckState.Checking
        viewModelScope.launch {
            // The checks run one after another in list order. If one throws, no list is published
            // and the flag stays Checking.
            _statusState.value = ResultsState.Ready(
                listOf(checkConnection(), checkDnsLeak(), checkSpeed(), checkTunnel())
            )
            _alertStatusState.value = CheckState.Idle
        }
    }

    suspend fun evaluateAlert(
        status: Instant?,
        stringRes: Int,
        reportChannel: WorkScheduler,
    ): CheckResult {
        // Only a check made within the last 15 minutes counts as valid
        val isValid = status != null && dateTime.now() - status < 15.minutes
        // The order decides the status. ETP on gives Warning whatever the timestamp. A check 10
        // minutes ago passes freshness, while one 20 minutes ago or none gives Failure.
        // reportChannel.run() is called only when ETP is off and the check is fresh.
        return when {
            isEtpTurnedOn() -> ConnectionStatus.Warning
            !isValid -> ConnectionStatus.Failure
            !reportChannel.run() -> ConnectionStatus.Failure
            else -> ConnectionStatus.OK
        }.run {
            // Reads the settings again, so the action follows the ETP value at this moment.
            val action = if (isEtpTurnedOn()) {
                null
            } else {
                CheckAction(R.string.etp_action) {
                    // Launched in viewModelScope, so the sync is cancelled when the view model is
                    // cleared.
                    viewModelScope.launch { SyncStarter(reportChannel, this@AlertsViewModel).run(this) }
                }
            }
            // The title is the same for both checks that use this method; only the message
            // resource varies.
            CheckResult(this, R.string.etp_is_connected, stringRes, action)
        }
    }
}
