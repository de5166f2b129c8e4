package diagnostics

import app.alerts.ConnectionStatus

/** What the diagnostics page shows: nothing run yet, the checks running, or their results. */
interface DiagnosticsUiState

/** No check has run yet. */
object DiagnosticsIdle : DiagnosticsUiState

/** The checks are running. */
object DiagnosticsRunning : DiagnosticsUiState

/** The results: a [summary] line and one row per check; [showDetails] shows the rows' descriptions. */
class DiagnosticsResult(
    @JvmField val summary: String,
    @JvmField val items: List<DiagnosticItem>,
    @JvmField val showDetails: Boolean,
) : DiagnosticsUiState

/** The action a check's row offers: a button labelled [labelRes] that runs [onClick]. */
class DiagnosticAction(@JvmField val labelRes: Int, @JvmField val onClick: () -> Unit)

/** One check's row: its title and description (string resources), its outcome and its action. */
open class DiagnosticItem(
    @JvmField val status: ConnectionStatus,
    @JvmField val title: Int,
    @JvmField val description: Int,
    @JvmField val action: DiagnosticAction?,
)

/** The check that the app is up to date; its action opens the app's store page. */
class AppUpdateItem(status: ConnectionStatus, title: Int, description: Int, action: DiagnosticAction?) :
    DiagnosticItem(status, title, description, action)

/** The check that the VPN profile is installed; its action installs it. */
class VpnInstallItem(status: ConnectionStatus, title: Int, description: Int, action: DiagnosticAction?) :
    DiagnosticItem(status, title, description, action)
