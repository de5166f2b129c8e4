/*
 * Builds an auth request from the stored customer and device key, sends it through the retrying
 * API helper, and turns a success into a DnsAuthenticationToken with an absolute expiry that is
 * stored encrypted. A 401 drops the stored token and throws UnauthorizedException, which
 * DnsAuthTokenFetcher catches to rotate the key and authorize once more. Other failures return
 * null, reporting an error code unless the code is -1.
 */
package app.etp

import android.os.Build
import app.activation2.DeviceActivator
import app.activation2.DotDao
import app.cas.model.EtpAuthenticationKey
import app.eaa.signal.ConnectionManager
import app.error.UnauthorizedException
import app.etp2.DnsAuthenticationToken
import app.etp2.DnsErrorCode
import app.network.invokeWithRetryDefault
import app.settings.SettingsRepository
import app.policy.SettingsStore
import app.time.DateTimeProvider
import app.calviren.model.ApiError
import app.calviren.model.ApiSuccess
import app.calviren.model.AuthResponse
import com.akamai.android.calviren.core.network.retrofit.EtpOnConRepository
import com.akamai.android.calviren.core.network.retrofit.EtponApiCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import requests.AuthRequest
import timber.log.Timber
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Repository responsible for fetching [DnsAuthenticationToken]s.
 */
class DnsAuthTokenRepository(
    val casService: EtpOnConRepository,
    val settingsRepository: SettingsRepository,
    val dnsDao: DeviceActivator,
    val dotDao: DotDao,
    val keyValueStore: SettingsStore,
    val dateTime: DateTimeProvider,
    val ioDispatcher: CoroutineDispatcher
) {

    /** Forgets the DNS auth token: the stored token and when it expires, so that none is used again. */
    suspend fun reset() {
        // This is the same key under which refreshDnsAuthToken stores the encrypted token.
        keyValueStore.removeKey("etp_dns_auth_token")
        settingsRepository.delayUpdates()
    }

    /**
     * Called by the fetcher's authorize() with the stored key. It returns the new token, returns
     * null on a non-401 failure, and throws on a 401.
     */
    suspend fun refreshDnsAuthToken(authKey: EtpAuthenticationKey): DnsAuthenticationToken? {
        // The customer is read from the store on every call, so a changed customer is picked up by
        // the next refresh.
        val request = AuthRequest(
            customer = keyValueStore.getStoredString("customer"),
            name = authKey.deviceId,
            type = "Android ${Build.VERSION.RELEASE}",
            version = "1.0",
            xDevice = authKey.keyId,
            null
        )
        // the device key is a credential, so it stays out of the log
        Timber.d("etpAuthorize(request: $request)")
        val result = invokeWithRetryDefault(
            1,
            EtponApiCoroutine(request = request, eaService = casService, deviceKey = authKey.key, null, 0),
            listOf(401)
        )
        if (result !is ApiSuccess<*>) {
            if (result is ApiError && result.code == 401) {
                // the auth key was rejected: drop the stored token and let the caller rotate the key
                keyValueStore.removeKey("etp_dns_auth_token")
                (settingsRepository as ConnectionManager).delayUpdates()
                // The fetcher catches this, rotates the key and retries once; a second 401 is
                // thrown from inside its catch block and so reaches the caller.
                throw UnauthorizedException(null)
            }
            // A code of -1 and non-ApiError failures return null without reporting anything.
            if (result is ApiError && result.code != -1) {
                dotDao.reportError(DnsErrorCode.UNABLE_TO_REFRESH_DNS_AUTH_TOKEN)
            }
            return null
        }
        val authResponse = result.data as AuthResponse
        // expiresIn is in seconds, so with now at epoch second 1000 and expiresIn 3600 the expiry
        // is epoch second 4600.
        val expiry = dateTime.now() + authResponse.expiresIn.toDuration(DurationUnit.SECONDS)
        val token = DnsAuthenticationToken(
            authKey = authResponse.authKey,
            accessToken = authResponse.accessToken,
            expiry = expiry
        )
        // The token and its expiry in epoch milliseconds are saved together; settingsRepository
        // must be a ConnectionManager or the cast on the next line throws.
        keyValueStore.putEncrypted("etp_dns_auth_token", token, keyValueStore.authTokenSerializer)
        (settingsRepository as ConnectionManager).settings.setDnsAuthTokenExpiry(expiry.toEpochMilliseconds())
        // A successful refresh clears the same error code that a failed refresh reports, so an old
        // failure does not linger.
        dotDao.clearError(DnsErrorCode.UNABLE_TO_REFRESH_DNS_AUTH_TOKEN)
        return token
    }
}
