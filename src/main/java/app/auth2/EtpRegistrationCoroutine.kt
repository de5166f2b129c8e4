/*
 * Fetches an ETP authentication key for an activation code through the registration repository's
 * DNS auth token repository. The fetch runs on that repository's IO dispatcher.
 */
package app.auth2

import app.cas.model.EtpAuthenticationKey
import app.etp.DnsAuthTokenRepository
import app.hostnames.SessionManager
import app.util2.infoEtp
import kotlinx.coroutines.withContext
import y7.d_2

public suspend fun registerEtpCode(
    etpEnabled: Boolean,
    client: registration.RegistrationRepository,
    activationCode: String,
): EtpAuthenticationKey? {
    d_2.a.infoEtp("register etp code $etpEnabled")
    val dnsAuth: DnsAuthTokenRepository = client.dnsAuth
    val entitlement = withContext(dnsAuth.ioDispatcher) {
        FetchEtpAuthKey(
            activationCode = activationCode,
            etpEnabled = etpEnabled,
            action = dnsAuth,
        )
    }
    // A null key is returned as is; the success message is logged only when a key came back.
    if (entitlement != null) {
        d_2.a.infoEtp("etp code register successful")
        return entitlement
    }
    return null
}
