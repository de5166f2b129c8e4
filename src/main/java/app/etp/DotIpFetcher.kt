/*
 * Fetches the DoT server configuration with the stored device key and saves it as JSON through
 * DotRepository. The request is built like the token refresh in DnsAuthTokenRepository and differs
 * only in the final argument passed to EtponApiCoroutine. A 401 drops the stored DNS token and
 * throws UnauthorizedException. A success updates the record, stamps the fetch time and clears the
 * empty-config error.
 */
package app.etp

import android.os.Build
import app.eaa.signal.ConnectionManager
import app.entity.DotIpRecordEntity
import app.error.UnauthorizedException
import app.etp2.DnsErrorCode
import app.etp2.DotResponse
import app.network.invokeWithRetryDefault
import app.calviren.model.ApiError
import app.calviren.model.ApiSuccess
import com.akamai.android.calviren.core.network.retrofit.EtponApiCoroutine
import requests.AuthRequest
import timber.log.Timber

class DotIpFetcher(private val owner: DotRepository) {

    /**
     * Returns null when there is no auth key or the helper gives no result, and returns Unit once
     * any response came back, whether success or a non-401 failure.
     */
    suspend fun fetchDotIp(): Unit? {
        Timber.d("fetchDotIp()")
        //get the key from datastore
        val authKey = owner.keyValueStore.getAuthKey() ?: return null

        val request = AuthRequest(
            customer = owner.keyValueStore.getStoredString("customer"),
            name = authKey.deviceId,
            type = "Android ${Build.VERSION.RELEASE}",
            version = "1.0",
            xDevice = authKey.keyId,
            null
        )

        // the device key is a credential, so it stays out of the log
        Timber.d("fetchDotIp(request: $request)")
        val result = invokeWithRetryDefault(
            1,
            EtponApiCoroutine(
                request = request,
                eaService = owner.casNetworkService,
                deviceKey = authKey.key,
                null,
                1
            ),
            listOf(401)
        ) ?: return null

        if (result !is ApiSuccess<*>) {
            if (result is ApiError && result.code == 401) {
                // the auth key was rejected: drop the stored token and let the caller rotate the key
                owner.keyValueStore.removeKey("etp_dns_auth_token")
                (owner.settingsRepository as ConnectionManager).delayUpdates()
                throw UnauthorizedException(null)
            }
            // A non-401 failure reports no error and leaves the stored config untouched.
            return Unit
        }

        // The response is re-encoded with the repository's serializer so that fetchDotResponse can
        // decode it. The id 1 matches the only row that DotRepository reads.
        val dotConfigStr = owner.json.encodeToString(owner.serializer, result.data as DotResponse)
        owner.updateDotIp(DotIpRecordEntity(id = 1, value = dotConfigStr))
        (owner.settingsRepository as ConnectionManager).settings.setDotIpFetchTime(owner.dateTime.now().toEpochMilliseconds())
        // The error is cleared on dnsDao, which is not the dotDao that updateDotIp writes through.
        owner.dnsDao.clearError(DnsErrorCode.EMPTY_CONFIG_OR_POLICY)
        return Unit
    }
}
