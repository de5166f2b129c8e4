package registration

import app.auth2.registerEtpCode
import app.cas.model.EtpAuthenticationKey
import app.etp.DnsAuthTokenRepository
import feature.login.EtpRegistration
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The ETP registration of the login with an activation code: [register] registers the device for
 * the code through the DNS auth repository's key fetch (registerEtpCode, EtpRegistrationCoroutine.kt)
 * and gives the device key, or null when the registration failed.
 */
class RegistrationRepository(
    @JvmField val dnsAuth: DnsAuthTokenRepository,
    @JvmField val ioDispatcher: CoroutineDispatcher,
) : EtpRegistration {
    override suspend fun register(etpEnabled: Boolean, activationCode: String): EtpAuthenticationKey? =
        registerEtpCode(etpEnabled, this, activationCode)
}
