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
