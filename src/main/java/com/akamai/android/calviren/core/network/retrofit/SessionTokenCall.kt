/*
 * Holds two request helpers: an apphost session token exchange through the cached IdP service, and
 * an inventory upload through a client-certificate service cached per envUrl in an
 * ApiClientHolder.
 */
package com.akamai.android.calviren.core.network.retrofit

import app.util.AppUtils
import java.security.PrivateKey
import requests.TunnelRequest
import galreria.Inventory

// ═════════════════════════════════════════════════════════════
// OIDC exchange request helpers
// ═════════════════════════════════════════════════════════════

/**
 * getSessionToken — OIDC session token request for an app host.
 */
suspend fun IdpRepository.requestSessionToken(host: String, apiKey: String, request: TunnelRequest): v7.P_2<app.calviren.model.TunnelToken> {
    return getApi(host, apiKey).requestOidcTokenWithApphost(
        apphost = request.appId,
        authToken = request.sessionToken,
        grantType = TOKEN_EXCHANGE_GRANT_TYPE,
        scope = OIDC_SCOPE,
        acceptVersion = LEGACY_ACCEPT_VERSION
    )
}


// ═════════════════════════════════════════════════════════════
// Inventory API
// ═════════════════════════════════════════════════════════════
suspend fun ApiClientHolder.postInventory(
    envUrl: String, clientKeyTrustStore: PrivateKey, inventory: Inventory
): v7.P_2<String> {
    // Keyed by envUrl alone, so the private key given on the first call for an envUrl stays with
    // its service and later keys for that envUrl are ignored.
    val key = envUrl.hashCode()
    var service = cache[key]

    if (service == null) {
        // Builds from the holder's shared clientBuilder and retrofitBuilder, which are reused for
        // every new envUrl.
        AppUtils.installClientCertificate(builder = clientBuilder, envUrl, clientKeyTrustStore)

        val client = T6.u_2(clientBuilder)
        retrofitBuilder.a = client
        val retrofit = retrofitBuilder.b()
        service = retrofit.k(InventoryApi::class.java)
        cache[key] = service
    }

    return service.postInventoryClients(inventory)
}
