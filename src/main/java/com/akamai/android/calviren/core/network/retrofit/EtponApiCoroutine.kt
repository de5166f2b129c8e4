/*
 * Signs and sends etponcapi requests. Each of the five extension functions copies the request with
 * a fresh nonce, serializes that copy with authRequestSerializer, and appends the JSON text
 * directly to a fixed path. It then passes that string and accessToken to
 * generateHmacSha256Base64, and hands the result and the same copy to the matching api method.
 * EtponApiCoroutine wraps one such call as a suspend lambda and picks the function by kind.
 */
package com.akamai.android.calviren.core.network.retrofit

import requests.AuthRequest
import app.util3.ComposeUtils

suspend fun DotRepository.authorizeRequest(
    authRequest: AuthRequest,
    accessToken: String,
): v7.P_2<*> {
    val nonce = ComposeUtils.generateNonce()
    // The nonce is set before serializing, so the signed string and the sent body carry the same
    // nonce; each call draws a new one, so two calls with equal requests still sign different
    // strings.
    val authRequestWithNonce = authRequest.copy(nonce = nonce)
    val authRequestBody = json.encodeToString(authRequestSerializer, authRequestWithNonce)
    // No separator is added: the string is the path immediately followed by the JSON, as in
    // /etponcapi/v1/authorize{...}.
    val authUrl = "/etponcapi/v1/authorize$authRequestBody"
    val hashedAuthUrl = ComposeUtils.generateHmacSha256Base64(authUrl, accessToken)
    return api.authorize(hashedAuthUrl, authRequestWithNonce)
}

suspend fun DotRepository.discoverDotRequest(
    discoveryRequest: AuthRequest,
    accessToken: String,
): v7.P_2<*> {
    val nonce = ComposeUtils.generateNonce()
    val discoveryRequestWithNonce = discoveryRequest.copy(nonce = nonce)
    val discoveryRequestBody = json.encodeToString(authRequestSerializer, discoveryRequestWithNonce)
    // This follows the same recipe as authorizeRequest, and only the path and the api method
    // differ, so any change to the signing steps must be made in all five functions.
    val discoveryUrl = "/etponcapi/v1/discover-dot$discoveryRequestBody"
    val hashedDiscoveryUrl = ComposeUtils.generateHmacSha256Base64(discoveryUrl, accessToken)
    return api.discoverDot(hashedDiscoveryUrl, discoveryRequestWithNonce)
}

suspend fun DotRepository.getConfigRequest(
    authRequest: AuthRequest,
    accessToken: String,
): v7.P_2<*> {
    val nonce = ComposeUtils.generateNonce()
    val authRequestWithNonce = authRequest.copy(nonce = nonce)
    val authRequestBody = json.encodeToString(authRequestSerializer, authRequestWithNonce)
    val authUrl = "/etponcapi/v1/config$authRequestBody"
    val hashedAuthUrl = ComposeUtils.generateHmacSha256Base64(authUrl, accessToken)
    return api.getConfig(hashedAuthUrl, authRequestWithNonce)
}

suspend fun DotRepository.getPolicyRequest(
    authRequest: AuthRequest,
    accessToken: String,
): v7.P_2<*> {
    val nonce = ComposeUtils.generateNonce()
    val authRequestWithNonce = authRequest.copy(nonce = nonce)
    val authRequestBody = json.encodeToString(authRequestSerializer, authRequestWithNonce)
    val authUrl = "/etponcapi/v1/policy$authRequestBody"
    val hashedAuthUrl = ComposeUtils.generateHmacSha256Base64(authUrl, accessToken)
    return api.getPolicy(hashedAuthUrl, authRequestWithNonce)
}

suspend fun DotRepository.rotateKeyByRequest(
    authRequest: AuthRequest,
    accessToken: String,
): v7.P_2<*> {
    val nonce = ComposeUtils.generateNonce()
    val authRequestWithNonce = authRequest.copy(nonce = nonce)
    val authRequestBody = json.encodeToString(authRequestSerializer, authRequestWithNonce)
    val authUrl = "/etponcapi/v1/rotatekey$authRequestBody"
    val hashedAuthUrl = ComposeUtils.generateHmacSha256Base64(authUrl, accessToken)
    return api.rotateKeyByRequest(hashedAuthUrl, authRequestWithNonce)
}

/**
 * One signed etponcapi call with the device key, as the ETP use cases hand it to the retrying
 * call: [kind] 0 authorize, 1 discover-dot, 2 config, 3 policy, 4 rotatekey. [completion] is the
 * continuation slot of the decompiled callers, which pass null.
 */
class EtponApiCoroutine(
    val request: AuthRequest,
    val eaService: EtpOnConRepository,
    val deviceKey: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    val kind: Int,
) : suspend () -> v7.P_2<*> {

    /** The policy call (kind 3). */
    constructor(request: AuthRequest, eaService: EtpOnConRepository, deviceKey: String) :
        this(request, eaService, deviceKey, null, 3)

    /**
     * Kinds 0 to 3 each pick one function, and every other value, 4 included, falls to
     * rotateKeyByRequest; deviceKey is the accessToken that signs the path.
     */
    override suspend fun invoke(): v7.P_2<*> = when (kind) {
        0 -> eaService.authorizeRequest(request, deviceKey)
        1 -> eaService.discoverDotRequest(request, deviceKey)
        2 -> eaService.getConfigRequest(request, deviceKey)
        3 -> eaService.getPolicyRequest(request, deviceKey)
        else -> eaService.rotateKeyByRequest(request, deviceKey)
    }
}
