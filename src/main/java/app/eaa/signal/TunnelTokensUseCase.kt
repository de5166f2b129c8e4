package app.eaa.signal

import kotlinx.coroutines.withContext

/**
 * The tunnel tokens use case over the tunnel tokens repository [repository]: fetches the tunnel
 * token of one app (TunnelTokenFetcher) on the repository's dispatcher. SessionRefreshUseCase holds
 * it and reaches the IdP client and the sign-in session through [repository].
 */
class TunnelTokensUseCase(@JvmField val repository: KeyStore2) {
    suspend operator fun invoke(appId: String) {
        withContext(repository.dispatcher) { TunnelTokenFetcher(repository, appId).invoke() }
    }
}
