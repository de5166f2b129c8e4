package app.auth2

import app.activation2.ActivationConfig
import app.eaa.signal.SettingsRepository

private suspend fun setEtpActivationContinuation(activate: Boolean, config: ActivationConfig): Unit? {
    // Persists the activate flag; the result is setEnabled's own return value.
    return (config.settingsRepository as SettingsRepository).store.setEnabled(activate)
}

/** Stores whether ETP is activated; the activation with an ETP activation code turns it on. */
suspend fun ActivationConfig.setEtpActivation(activate: Boolean): Unit? = setEtpActivationContinuation(activate, this)
