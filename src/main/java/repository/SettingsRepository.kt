package repository

/** The settings repository under the name the VPN's loaders cast it to. */
typealias SettingsRepository = app.settings.SettingsRepository
