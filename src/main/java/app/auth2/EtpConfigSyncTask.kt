package app.auth2

/** The ETP config sync that the Settings screen's sync runs (SyncViewModel.syncTrigger): SettingsCollector. */
typealias EtpConfigSyncTask = SettingsCollector
