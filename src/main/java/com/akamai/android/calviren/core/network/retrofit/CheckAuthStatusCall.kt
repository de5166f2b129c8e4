package com.akamai.android.calviren.core.network.retrofit

import app.error.CodedException
import app.calviren.model.ApiResult
import app.calviren.model.ApiSuccess

// ─── IdP request helpers ──────────────────

/**
 * checkAuthStatus — checks the session token at the IdP.
 * Throws [CodedException] with the HTTP code when the response is not successful.
 */
suspend fun IdpRepository.checkAuthStatusCall(host: String, apiKey: String, authToken: String): ApiResult<*> {
    // The response is inspected here, unlike requestSessionTokenCheck, which hands it back
    // unchecked.
    val response = getApi(host, apiKey)
        .requestOidcTokenWithAuthCheck(
            authToken = authToken,
            true,
            grantType = TOKEN_EXCHANGE_GRANT_TYPE,
            scope = OIDC_AUTH_CHECK_SCOPE,
            acceptVersion = LEGACY_ACCEPT_VERSION
        )

    if (!response.a.c()) {
        // The code travels in the exception so that checkAuthStatus can turn it into ApiError.
        throw CodedException(response.a.g, null)
    }

    // Success carries only true; nothing from the response body is returned.
    return ApiSuccess(true)
}

/**
 * Session token check that returns the raw response without checking it.
 */
suspend fun IdpRepository.requestSessionTokenCheck(
    host: String, apiKey: String, authToken: String
): v7.P_2<StsToken> {
    // This uses the same grant, scope and version as checkAuthStatusCall, so the caller must check
    // the response itself.
    return getApi(host, apiKey)
        .requestOidcToken(
            authToken = authToken,
            grantType = TOKEN_EXCHANGE_GRANT_TYPE,
            scope = OIDC_AUTH_CHECK_SCOPE,
            acceptVersion = LEGACY_ACCEPT_VERSION
        )
}
