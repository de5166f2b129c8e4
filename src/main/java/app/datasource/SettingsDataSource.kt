package app.datasource

/** The platform settings source under the name the Info screen's view model imports. */
typealias SettingsDataSource = app.platform.SettingsDataSource
