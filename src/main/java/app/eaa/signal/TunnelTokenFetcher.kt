/*
 * Fetches a tunnel token for one appId and stores it when the app is still listed. It takes the
 * first emitted session and stops when there is none or AppUtils says to skip. Otherwise it builds
 * the request from settings, the device profile and the session token. A failed call with a 4xx
 * code triggers a forced auth-state check on the auth repository's dispatcher. A success is mapped
 * field by field into the stored tunnel token.
 */
package app.eaa.signal

import logging.LogTags
import app.calviren.model.ApiError
import app.calviren.model.ApiSuccess
import app.util.AppUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import requests.TunnelRequest

internal class TunnelTokenFetcher(private val repository: KeyStore2, private val appId: String) {

    suspend operator fun invoke() {
        val authRepository = repository.authRepository
        val auth = authRepository.sessionFlow.firstOrNull()
        // A session that calls for skipping ends the fetch before settings and the profile are
        // read.
        if (auth != null && AppUtils.shouldSkipTunnelFetch(auth)) return
        val settings = repository.settingsProvider.invoke()
        val profile = repository.profileDao.getProfile()
        // No session at all also ends the fetch, so a request is never sent without a token.
        val sessionToken = auth?.sessionToken ?: return
        val baseUrl = settings.baseUrl
        val deviceHeader = Strings.toHeaderValue(profile)
        val tunnelRequest = TunnelRequest(appId = appId, sessionToken = sessionToken)
        val api = repository.api
        LogTags.logger.log("fetchTunnelToken(request: $tunnelRequest)")
        val response = AppUtils.safeApiCall(3, { api.service.fetchTunnelToken(baseUrl, deviceHeader, tunnelRequest) }, null)

        if (response !is ApiSuccess) {
            // A rejected request forces a fresh check of the auth state
            if (response is ApiError && response.code in 400..499) {
                val owner = repository.authRepository
                // Passing true skips the five-minute throttle. For example, a 403 runs the check,
                // but a 500 or a non-ApiError failure returns without one.
                withContext(owner.dispatcher) { AuthStateChecker(owner, true).invoke() }
            }
            return
        }

        // Only store the token for an app that is still known
        val apps = repository.appDao.getApps().first()
        if (apps.none { it.appId == appId }) return

        // The success payload is cast to the model TunnelToken, and its fields are then copied
        // into the tunnel-layer TunnelToken.
        val responseBody = response.data as app.calviren.model.TunnelToken
        // Stores the token, its kinds and its lifetime for this appId (the tunnel's endpoint).
        repository.saveToken(
            app.tunnel2.TunnelToken(
                appId,
                responseBody.accessToken,
                responseBody.dqToken,
                responseBody.mdnsToken,
                responseBody.tokenType,
                responseBody.edgeToken,
                responseBody.idToken,
                responseBody.expiresIn
            )
        )
    }
}
