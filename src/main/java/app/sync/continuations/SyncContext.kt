package app.sync.continuations

/** The diagnostics' report collector (AlertsViewModel.reportCollector): ServiceSwitchProvider id 1 passes a LazyRef. */
typealias SyncContext = app.ref.LazyRef
