/*
 * Posts a CAS token request with the auth token through the cached service for host and apiKey and
 * returns the raw response without checking it.
 */
package com.akamai.android.calviren.core.network.retrofit

import requests.CasTokenRequest

suspend fun IdpRepository.submitIdpSignal(
    host: String, apiKey: String, authToken: String,
    signalRequest: CasTokenRequest
): v7.P_2<CasTokenResponse> {
    return getApi(host, apiKey).requestCasToken(authToken, signalRequest)
}
