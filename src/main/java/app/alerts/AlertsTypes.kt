package app.alerts

/** The outcome of one diagnostic check. */
enum class ConnectionStatus {
    OK,
    Warning,
    Failure,
}

/** A check's result row (a diagnostics item). */
typealias CheckResult = diagnostics.DiagnosticItem

/** A check's result row whose action is its own (a diagnostics item). */
typealias ActionCheckResult = diagnostics.DiagnosticItem

/** The action of a check's result row. */
typealias CheckAction = diagnostics.DiagnosticAction

/** Whether the checks are running. */
enum class CheckState {
    Idle,
    Checking,
}

/** The results of the last run of the checks. */
sealed class ResultsState {
    /** No run yet. */
    data object Empty : ResultsState()

    /** The results of each check, in the order they ran. */
    data class Ready(val results: List<CheckResult>) : ResultsState()
}

/** The alert messages (string resources) and which of them is current. */
data class AlertMessages(val messages: List<Int>, val index: Int)

/** The alerts that the diagnostics page lists. */
sealed class AlertsUiState {
    data object Initial : AlertsUiState()

    data class Content(val alerts: List<*>) : AlertsUiState()
}

/** The log upload's status line (AlertsViewModel.alertsMirror). */
sealed interface UploadStatus

/** No status to show (CompletionNotifier, after the reports are cleared). */
data object EmptyResult : UploadStatus

/** When the logs were last sent, formatted for the page ([text]). */
data class StatusMessage(val text: String) : UploadStatus

/** The VPN-profile row of the first commit's check list: a row whose action installs the profile. */
typealias ProfileItem = diagnostics.VpnInstallItem

/**
 * The action of a check's row as the first commit builds it: a label and the decompiled lambda
 * [onClick] (a Function0; ServiceFactory 7 returns Unit, the page binds the install itself).
 */
internal fun ActionItem(labelRes: Int, onClick: functions.Producer): CheckAction = CheckAction(labelRes) { onClick.produce() }

/**
 * The check list as the first commit's ProfileListLoader publishes it: the time the checks
 * finished ([checkedAt], which the page does not show), the results, and whether they still run
 * ([checking]; the loader passes false: CheckState is set apart in the build).
 */
@Suppress("UNUSED_PARAMETER")
internal fun ProfileListMessage(checkedAt: String, results: List<CheckResult>, checking: Boolean): ResultsState =
    ResultsState.Ready(results)
