package app.config

/** The settings as DpsEndpointUseCase reads them (SettingsRepository.refreshSuspend()): app.ztc.model.Settings2. */
typealias DotConfig = app.ztc.model.Settings2
