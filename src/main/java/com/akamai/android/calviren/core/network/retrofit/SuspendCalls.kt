package com.akamai.android.calviren.core.network.retrofit

import app.calviren.model.CasRegistrationResponse
import app.cas.model.RotationToken
import requests.CasRequest
import v7.P_2
/*
 * The Retrofit services of this package are Java interfaces whose methods take the coroutine's
 * Continuation last, which Kotlin calls as suspend functions. Some Kotlin callers call them under
 * other names, or with named arguments (which Java methods do not take); these hand such calls on
 * to the interface methods.
 */

// ─── EtpOnConApi (etponcapi) ─────────────────────────────────

/** etponcapi/v1/user-register with the user's signed token (application/jwt). */
suspend fun EtpOnConApi.submitUserName(jwsToken: String): P_2<CasRegistrationResponse> =
    registerUser(jwsToken)

/** etponcapi/v1/authorize with a CAS key request; the answer is read as text. */
suspend fun EtpOnConApi.authorizeCas(icv: String, body: CasRequest): P_2<String> =
    authorizeWithKey(icv, body)

/** etponcapi/v1/rotatekey with a CAS key request. */
suspend fun EtpOnConApi.rotateCasKey(icv: String, body: CasRequest): P_2<RotationToken> =
    rotateKey(icv, body)

/** The Kotlin form of CasRequest.copy(request, nonce). */
fun CasRequest.copy(nonce: String?): CasRequest = CasRequest.copy(this, nonce)

