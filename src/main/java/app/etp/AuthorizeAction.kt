/*
 * Returns a saved DNS auth token when one exists, and otherwise refreshes one from the stored auth
 * key through the repository.
 */
package app.etp

import app.etp2.EtpDnsAuthenticationToken
import app.util2.infoEtp

class AuthorizeAction(
    private val manager: DnsAuthTokenRepository,
) {
    suspend operator fun invoke(): EtpDnsAuthenticationToken? {
        "authorize()".infoEtp()
        val savedDnsAuthToken: EtpDnsAuthenticationToken? =
            manager.settingsStore.get(
                manager.settingsStore.dnsAuthTokenSerializer,
                "etp_dns_auth_token"
            )

        if (savedDnsAuthToken != null) {
            return savedDnsAuthToken
        }

        // Without a stored auth key the action returns null instead of attempting a refresh.
        val authKey = manager.settingsStore.getAuthKey() ?: return null
        return manager.refreshDnsAuthToken(authKey)
    }
}
