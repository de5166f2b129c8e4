package domain

import app.settings.SettingsRepository
import app.store.DataStore

/**
 * The component's binding 62 (ProviderFactory `DeviceIdUseCase(settings(), settingsRepository)`).
 * No file reads the binding or calls a member of it, so it keeps what it is built from.
 */
class DeviceIdUseCase(@JvmField val dataStore: DataStore, @JvmField val settingsRepository: SettingsRepository)
