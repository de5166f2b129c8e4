package app.eaa.signal

import com.akamai.android.calviren.core.network.retrofit.IdpRepository
import com.akamai.android.calviren.core.network.retrofit.requestSessionToken
import requests.TunnelRequest

/*
 * TunnelTokenFetcher calls the IdP's tunnel-token request (oidc/token with the app host, answered
 * with a TunnelToken) as api.service.fetchTunnelToken(baseUrl, deviceHeader, request); the IdP
 * client (KeyStore2.api) has it as requestSessionToken(host, apiKey, request). These hand the
 * call on under the names the fetcher uses.
 */

internal val IdpRepository.service: IdpRepository
    get() = this

internal suspend fun IdpRepository.fetchTunnelToken(baseUrl: String, deviceHeader: String, request: TunnelRequest) =
    requestSessionToken(baseUrl, deviceHeader, request)
