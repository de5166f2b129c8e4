package app.settings.impl

/** The settings repository the component provides (its implementation class). */
typealias SettingsRepositoryImpl = app.eaa.signal.ConnectionManager
