/*
 * Fetches the ETP policy from the server using the stored auth key and customer id, turns the
 * response into an EtpPolicy, and stores it as JSON through PolicyRepository. A 401 clears the DNS
 * auth token, invalidates the session and throws AuthException. Any other failure only records
 * EMPTY_CONFIG_OR_POLICY. A success stores the policy, saves the update time and clears that
 * error. Returns null when there is no key or no result, and Unit otherwise.
 */
package app.etp

import android.os.Build
import logging.LogTags
import app.entity.EtpPolicyEntity
import app.errors.AuthException
import app.etp2.DnsErrorCode
import app.etp2.DotMode
import app.etp2.EtpPolicy
import app.network.ApiCalls
import requests.AuthRequest
import app.settings.impl.SettingsRepositoryImpl
import app.util.trace
import app.calviren.model.ApiError
import app.calviren.model.ApiResult
import app.calviren.model.ApiSuccess
import app.calviren.model.EtpPolicyResponse
import com.akamai.android.calviren.core.network.retrofit.EtponApiCoroutine
import java.util.Locale

class FetchPolicyCoroutine(
    private val repository: PolicyRepository,
) {

    suspend operator fun invoke(): Unit? {
        val logger = LogTags.logger
        logger.trace("fetchPolicy()")

        val preferences = repository.preferences
        // With no stored key the call ends with null before any request is made.
        val keyData = preferences.authenticationKey() ?: return null
        val customerId = preferences.getString("customer")

        val androidVersion = "Android ${Build.VERSION.RELEASE}"
        val request = AuthRequest(
            clientId = customerId,
            dnsCasCid = keyData.clientId,
            androidVersion = androidVersion,
            ztaVersion = "1.0",
            lbGroupId = keyData.group,
            ztaAgentVersion = null
        )

        val key = keyData.key
        logger.trace("fetchEtpPolicy(request: $request)")
        // 401 is passed to ApiCalls.execute in a list, and the result is cast to ApiResult?. A
        // null result returns null, with nothing stored or recorded.
        val response =
            ApiCalls.execute(1, EtponApiCoroutine(request, repository.casNetworkService, key), listOf(401)) as ApiResult?
                ?: return null

        if (response !is ApiSuccess) {
            if (response is ApiError && response.code == 401) {
                // Token and session are cleared before the throw, because nothing after the throw
                // runs.
                preferences.remove("etp_dns_auth_token")
                (repository.settingsRepository as SettingsRepositoryImpl).invalidateSession()
                throw AuthException(null)
            }
            repository.errorRepository.addError(DnsErrorCode.EMPTY_CONFIG_OR_POLICY)
            return Unit
        }

        val policyResponse = response.value as EtpPolicyResponse
        // The match ignores case, so "Enable" or "ENABLE" give true. Any other state, "disable"
        // included, gives false.
        val enable = policyResponse.state.lowercase(Locale.ROOT) == "enable"
        // Unknown modes fall back to UNDEFINED
        val dotMode = try {
            DotMode.valueOf(policyResponse.dotMode)
        } catch (e: Exception) {
            DotMode.UNDEFINED
        }
        val state = EtpPolicy(
            enable = enable,
            dotMode = dotMode,
            pushIntervalMin = policyResponse.dotInterval,
            whitelist = policyResponse.whitelist
        )
        val policyAsString = repository.json.encodeToString(repository.serializer, state)
        // Id 1 is the row that observePolicy in PolicyRepository selects, so savePolicy compares
        // against that same row.
        repository.savePolicy(EtpPolicyEntity(1, policyAsString))

        val now = repository.dateTime.now()
        (repository.settingsRepository as SettingsRepositoryImpl).store.saveLastUpdate(now.toEpochMilliseconds())

        repository.errorRepository.removeError(DnsErrorCode.EMPTY_CONFIG_OR_POLICY)
        return Unit
    }

}
