package app.activation2

/** What the ETP activation is stored through (SetEtpActivationContinuation.kt): the settings repository. */
class ActivationConfig(@JvmField val settingsRepository: app.settings.SettingsRepository)
