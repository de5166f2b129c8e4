package app.auth2

/**
 * The diagnostics' report sender (AlertsViewModel.sendReport): ConfigSyncTask sends the reports
 * (syncHost) and then shows the time they were sent, and StatusReporter shows the last time they
 * were sent (reportSentAt), which the log upload use case writes (SendLogsToAgentSmithCoroutine).
 */
typealias SendReportUseCase = AgentSmithSyncUseCase
