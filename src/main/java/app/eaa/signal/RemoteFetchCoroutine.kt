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
        repo.fetchIdpConfiguration2(url)
    } catch (@Suppress("unused") ex: Exception) {
        null
    }
}
