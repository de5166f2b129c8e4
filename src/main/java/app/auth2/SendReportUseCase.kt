package app.auth2

/** The diagnostics' report sender (AlertsViewModel.sendReport): the registration use case that ServiceSwitchProvider id 1 passes. */
typealias SendReportUseCase = registration.RegistrationRepository
