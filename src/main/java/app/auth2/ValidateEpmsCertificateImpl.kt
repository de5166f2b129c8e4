package app.auth2

import app.policy.SettingsStore
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

/**
 * The EPMS (connector) client certificate check that the inventory and posture workers run before
 * they call the connector: the certificate issued at activation (ucs_activation_profile, see
 * DeviceActivator.activateEaaCertificate2) must be stored and within its validity, else this
 * throws and the worker's run fails.
 */
class ValidateEpmsCertificateImpl(val connectorStore: SettingsStore) {

    suspend fun execute() {
        val profile = connectorStore.getActivationProfile()
            ?: throw IllegalStateException("No EPMS client certificate is stored")
        val certificate = CertificateFactory.getInstance("X.509")
            .generateCertificate(profile.certificate.byteInputStream()) as X509Certificate
        certificate.checkValidity()
    }

    /** Whether remote access is activated: its client certificate is stored. */
    fun isEnabled(): Boolean = connectorStore.getActivationProfile() != null
}
