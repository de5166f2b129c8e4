package app.auth

/** An IdP's endpoints, under the name the IdP discovery imports (app.config's class). */
typealias AuthRequestParams = app.config.AuthEndpoints

/** The settings repository, under the name the posture signal use case imports. */
typealias SettingsRepository = app.settings.SettingsRepository
