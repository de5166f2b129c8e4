package app.eaa.signal

import app.auth.AuthRequestParams
import app.hostnames.HostnameService
import com.akamai.android.calviren.core.network.retrofit.IdpRepository

/**
 * Fetches the authorization request parameters for [url] through the repository. Any exception
 * yields null.
 *
 * @param c The [HostnameService] instance containing the [IdpRepository].
 * @param url The value passed on to the repository.
 */
suspend fun remoteFetchCoroutine(c: HostnameService, url: String): AuthRequestParams? {
    return try {
        // A repository of another type fails the cast and, like any fetch failure, yields null
        // instead of an exception.
        val repo = c.repository as IdpRepository
        repo.fetchIdpConfiguration2(url).getOrNull()?.let { app.auth2.discoveryEndpoints(it) }
    } catch (@Suppress("unused") ex: Exception) {
        null
    }
}

/**
 * The IdP lookup of one domain as IdpDomainValidator runs it (withContext on the syncer's
 * dispatcher): the OIDC discovery document at the domain's well-known address (a backend URL, so
 * the setting BaseUrls points it at the stand-in in runs and tests), fetched by
 * [remoteFetchCoroutine]; null when there is none.
 */
class RemoteFetchCoroutine(
    val syncer: HostnameService,
    val domain: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> AuthRequestParams? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): AuthRequestParams? {
        val discoveryUrl = com.akamai.android.calviren.core.network.BaseUrls.resolve("https://$domain/.well-known/openid-configuration")
        return remoteFetchCoroutine(syncer, discoveryUrl.substringAfter("://"))
    }
}
