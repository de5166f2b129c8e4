package com.akamai.android.calviren.core.network.retrofit

import requests.CasRequest
import app.util3.ComposeUtils
import java.security.PrivateKey

suspend fun DotRepository.authorizeWithKey(
    authRequest: CasRequest,
    accessToken: String,
): v7.P_2<*> {
    // A fresh nonce per call makes each signed string unique, even for identical requests.
    val nonce = ComposeUtils.generateNonce()
    val authRequestWithNonce = authRequest.copy(nonce = nonce)
    val authRequestBody = json.encodeToString(casRequestSerializer, authRequestWithNonce)
    // The signed string is the path followed directly by the serialized JSON, with no separator.
    val authUrl = "/etponcapi/v1/authorize$authRequestBody"
    // HMAC-SHA256 keyed with the access token, Base64 encoded; it is sent alongside the same
    // request object that was serialized.
    val hashedAuthUrl = ComposeUtils.generateHmacSha256Base64(authUrl, accessToken)
    return api.authorizeCas(hashedAuthUrl, authRequestWithNonce)
}

suspend fun DotRepository.rotateKeyRequest(
    authRequest: CasRequest,
    accessToken: String,
): v7.P_2<*> {
    val nonce = ComposeUtils.generateNonce()
    val authRequestWithNonce = authRequest.copy(nonce = nonce)
    val authRequestBody = json.encodeToString(casRequestSerializer, authRequestWithNonce)
    val authUrl = "/etponcapi/v1/rotatekey$authRequestBody"
    val hashedAuthUrl = ComposeUtils.generateHmacSha256Base64(authUrl, accessToken)
    return api.rotateCasKey(hashedAuthUrl, authRequestWithNonce)
}

suspend fun EtpOnApiCache.getOrCreateConnectorApiKey(
    connectorUrl: String,
    connectorClientCert: PrivateKey,
) = getOrCreateConnectorApi(connectorUrl, connectorClientCert)
    .fetchApiKey()

/**
 * One call as the CAS and connector use cases hand it to the retrying call. Built from a CAS
 * request: [kind] 0 authorizes with the CAS key, 1 rotates it (first = the request, second = the
 * etponcapi client, third = the key). Built from the connector cache: fetches the ETP entitlement
 * code over mTLS (first = the cache, second = the client certificate, third = its private key).
 */
class EtponKeyCoroutine private constructor(
    val first: Any,
    val second: Any,
    val third: Any,
    val kind: Int,
) : suspend () -> v7.P_2<*> {

    constructor(
        request: CasRequest,
        repository: EtpOnConRepository,
        key: String,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
        kind: Int,
    ) : this(request as Any, repository, key, kind)

    constructor(api: ConnectorApiCache, certificate: String, privateKey: PrivateKey) :
        this(api as Any, certificate, privateKey, 2)

    override suspend fun invoke(): v7.P_2<*> = when (kind) {
        0 -> (second as EtpOnConRepository).authorizeWithKey(first as CasRequest, third as String)
        1 -> (second as EtpOnConRepository).rotateKeyRequest(first as CasRequest, third as String)
        else -> (first as ConnectorApiCache).getOrCreateConnectorApiKey(second as String, third as PrivateKey)
    }
}
