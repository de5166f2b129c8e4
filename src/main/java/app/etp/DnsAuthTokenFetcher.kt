package app.etp

import app.activation2.ConfigProvider
import app.error.UnauthorizedException
import app.etp2.DnsAuthenticationToken
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Fetches the dns auth token: the stored one if there is one, else a fresh one from the server.
 */
class DnsAuthTokenFetcher(private val repository: ConfigProvider) {

    /**
     * Returns the stored dns auth token, or fetches a new one. If the auth key is rejected,
     * the key is rotated and the token is fetched once more.
     *
     * @return the [DnsAuthenticationToken], or null if none could be fetched
     */
    suspend fun getDnsAuthenticationToken(): DnsAuthenticationToken? {
        try {
            Timber.d("getDnsAuthenticationToken()")
            // The stored token is used first, so the server is only called when none is stored.
            return repository.getStoredDnsAuthToken()
                ?: repository.dnsAuthTokenRepository.authorize()
        } catch (ex: UnauthorizedException) {
            // The key is rotated at most once per call. An UnauthorizedException from this second
            // authorize reaches the caller.
            repository.dnsAuthTokenRepository.rotateAuthKey()
            return repository.dnsAuthTokenRepository.authorize()
        }
    }

}

private suspend fun DnsAuthTokenRepository.authorize(): DnsAuthenticationToken? {
    return withContext(ioDispatcher) {
        // With no stored auth key, this returns null without calling the server.
        val authKey = keyValueStore.getAuthKey() ?: return@withContext null
        this@authorize.refreshDnsAuthToken(
            authKey = authKey
        )
    }
}

private suspend fun DnsAuthTokenRepository.rotateAuthKey() {
    withContext(ioDispatcher) {
        RotateAuthKeyAction(this@rotateAuthKey).invoke()
    }
}
