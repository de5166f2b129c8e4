package app.auth2

import app.activation2.DeviceActivator
import app.policy.SettingsStore
import timber.log.Timber

/**
 * Written from its callers (MyVpnService keeps it as statusReporter, built by
 * AppComponent.createSeedingManager; StateContinuation is the resumption state of [tryActivate]):
 * the EPMS (connector) client certificate of an ETP client, activated when there is none yet.
 * A stored certificate within its validity ([ValidateEpmsCertificateImpl]) ends it; else, once the
 * ETP registration key is stored (etponcapi register), the key goes as the names token to the
 * connector's etp-names activation (DeviceActivator.activateEtpCertificate), which stores the
 * issued certificate as ucs_activation_profile. Reading: the names token is the registration key.
 * Returns whether a client certificate is stored afterwards.
 */
class TryToActivateEpmsCertificateIfNotUseCase(
    @JvmField val validateEpmsCertificate: ValidateEpmsCertificateImpl,
    @JvmField val deviceRepository: DeviceActivator,
    @JvmField val settingsStore: SettingsStore,
) {
    suspend fun tryActivate(): Boolean {
        try {
            validateEpmsCertificate.execute()
            return true
        } catch (e: Exception) {
            Timber.i("EPMS certificate not activated: %s", e.message)
        }
        val registrationKey = settingsStore.getAuthKey() ?: return false
        deviceRepository.activateEtpCertificate(registrationKey.key)
        return settingsStore.getActivationProfile() != null
    }
}
