/*
 * Fetches the ETP config with the stored auth key, saves it when it differs from the stored row,
 * and records the fetch time and whether the config has DNS sets. Without a stored key nothing
 * happens. A 401 reply clears the saved DNS auth token, resets keys in the connection manager and
 * throws UnauthorizedException. Any other failure only reports an empty-config error.
 */
package app.etp

import android.os.Build
import requests.AuthRequest
import app.errors.UnauthorizedException
import app.etp2.DnsErrorCode
import app.network.invokeWithRetryDefault
import app.util2.infoEtp
import app.calviren.model.ApiError
import app.calviren.model.ApiSuccess
import java.net.HttpURLConnection

class FetchConfigAction(
    private val owner: EtpConfigRepository,
) {
    suspend operator fun invoke() {
        "fetchConfig()".infoEtp()
        val key = owner.keyValueStore.getAuthKey() ?: return
        val customerUuid = owner.keyValueStore.getStringPref("customer")
        val authRequest = AuthRequest(
            customerUuid = customerUuid,
            clientId = key.clientId,
            osVersion = "Android ${Build.VERSION.RELEASE}",
            appVersion = "1.0",
            deviceId = key.deviceId,
        )

        "fetchEtpConfig(key: ***, request: $authRequest)".infoEtp()
        // A null result from the retry helper ends the action without reporting any error.
        val result = invokeWithRetryDefault(
            retryableHttpCodes = listOf(HttpURLConnection.HTTP_UNAUTHORIZED)
        ) {
            owner.casNetworkService.fetchEtpConfig(key.authenticationKey, authRequest)
        } ?: return

        when (result) {
            is ApiSuccess -> {
                val config = result.data
                // The entity is always built with id 1. Its JSON is re-encoded from the parsed
                // reply rather than taken from the raw response.
                owner.saveConfigIfChanged(EtpConfigEntity(1, owner.json.encodeToString(owner.serializer, config)))
                val now = owner.dateTime.now()
                owner.settingsRepository.setLatestConfigTimeMillis(now.toEpochMilliseconds())

                // An empty dnsV4Sets list is still saved, but the error flag is raised. A
                // non-empty list clears the flag.
                if (config.dnsV4Sets.isEmpty()) {
                    owner.policyRepository.reportError(DnsErrorCode.EMPTY_CONFIG_OR_POLICY)
                } else {
                    owner.policyRepository.clearError(DnsErrorCode.EMPTY_CONFIG_OR_POLICY)
                }
            }
            is ApiError -> {
                if (result.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    owner.keyValueStore.remove("etp_dns_auth_token")
                    owner.settingsRepository.resetKeysOnUnauthorized()
                    throw UnauthorizedException(null)
                } else {
                    owner.policyRepository.reportError(DnsErrorCode.EMPTY_CONFIG_OR_POLICY)
                }
            }
            else -> {
                owner.policyRepository.reportError(DnsErrorCode.EMPTY_CONFIG_OR_POLICY)
            }
        }
    }
}
