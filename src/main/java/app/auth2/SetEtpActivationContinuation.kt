package app.auth2

import app.activation2.ActivationConfig
import app.eaa.signal.SettingsRepository

private suspend fun setEtpActivationContinuation(activate: Boolean, config: ActivationConfig): Unit? {
    // Persists the activate flag; the result is setEnabled's own return value.
    return (config.settingsRepository as SettingsRepository).store.setEnabled(activate)
}
