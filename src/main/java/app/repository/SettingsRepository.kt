package app.repository

/** The settings repository, under the name the sign-in and DPS use cases import. */
typealias SettingsRepository = app.settings.SettingsRepository
