package app.eaa.signal

import app.model.auth.AuthSession
import app.model.auth.ClientCredentials
import app.policy.SettingsStore
import app.settings.SettingsRepository
import app.tunnel2.TunnelEndpoint
import app.tunnel2.TunnelEndpointsRepository
import app.util.AppUtils
import app.ztc.model.Settings2
import kotlinx.coroutines.flow.Flow

/*
 * The names TunnelTokenFetcher reads its collaborators (KeyStore2's fields) by, on the classes that
 * hold them: the settings (the IdP's base URL), the OIDC client the IdP knows the device by (its
 * client id is the request's api key, as in the session check), the known apps (the tunnel
 * endpoints, each named by its host) and the shared call and session helpers.
 */

internal suspend operator fun SettingsRepository.invoke(): Settings2 = getSettings()

internal val Settings2.baseUrl: String
    get() = idpBase ?: ""

internal fun SettingsStore.getProfile(): ClientCredentials? = get(ClientCredentials.serializer(), ClientCredentials.KEY)

internal object Strings {
    fun toHeaderValue(credentials: ClientCredentials?): String = credentials?.clientId ?: ""
}

internal fun TunnelEndpointsRepository.getApps(): Flow<List<TunnelEndpoint>> = observeEndpoints()

internal val TunnelEndpoint.appId: String
    get() = hostname

/** A session the IdP refused at its last check gets no tunnel tokens until a new sign-in. */
internal fun AppUtils.Companion.shouldSkipTunnelFetch(session: AuthSession?): Boolean = AppUtils.isSessionExpired(session)

internal suspend fun AppUtils.Companion.safeApiCall(times: Int, block: suspend () -> Any?, errorCodes: List<Int>?) =
    app.network.safeApiCall(times, block, errorCodes)
