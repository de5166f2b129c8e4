package com.akamai.android.calviren.core.network.retrofit

import app.calviren.model.TunnelToken
import model.OidcTokenResponse
import v7.P_2
/*
 * The Retrofit services of this package are Java interfaces whose methods take the coroutine's
 * Continuation last, which Kotlin calls as suspend functions. Some Kotlin callers call them under
 * other names, or with named arguments (which Java methods do not take); these hand such calls on
 * to the interface methods.
 */

// ─── OidcTokenApi (IdP) ──────────────────────────────────────

suspend fun OidcTokenApi.requestOidcToken(
    authToken: String,
    grantType: String,
    scope: String,
    acceptVersion: String,
): P_2<OidcTokenResponse> = requestOidcToken(authToken, grantType, scope, acceptVersion)

suspend fun OidcTokenApi.requestOidcTokenWithApphost(
    authToken: String,
    apphost: String,
    grantType: String,
    scope: String,
    acceptVersion: String,
): P_2<TunnelToken> = requestOidcTokenWithApphost(authToken, apphost, grantType, scope, acceptVersion)

suspend fun OidcTokenApi.requestOidcTokenWithAuthCheck(
    authToken: String,
    authCheck: Boolean,
    grantType: String,
    scope: String,
    acceptVersion: String,
): P_2<Unit> = requestOidcTokenWithAuthCheck(authToken, authCheck, grantType, scope, acceptVersion)
