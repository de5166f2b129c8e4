package app.connection

import app.settings.SettingsRepository

/** The settings repository as ConnectionManager implements it. */
interface ConnectionController : SettingsRepository
