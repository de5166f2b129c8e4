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
