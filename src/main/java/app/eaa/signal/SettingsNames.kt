package app.eaa.signal

import app.ztc.model.Settings2

/** The settings repository under the names the files of this package use. */
typealias SettingsRepository = app.settings.SettingsRepository

typealias SettingsRepositoryImpl = ConnectionManager

/** The DPS endpoint of the device signal check; null when none is set. */
val Settings2.dps1: String? get() = dpsEndpoint1?.takeIf { it.isNotEmpty() }

/** The DPS endpoint of the per-client signals; null when none is set. */
val Settings2.dps2: String? get() = dpsEndpoint2?.takeIf { it.isNotEmpty() }
