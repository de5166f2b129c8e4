package app.auth2

/** The ETP config sync use case that SyncEtpConfigsWorker runs: SettingsCollector. */
typealias SyncEtpConfigs = SettingsCollector
