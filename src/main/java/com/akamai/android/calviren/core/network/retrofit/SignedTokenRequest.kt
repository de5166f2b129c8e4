package com.akamai.android.calviren.core.network.retrofit

import java.security.PrivateKey

/**
 * Signed API calls through the connector API provided by [ConnectorApiCache].
 */
suspend fun ConnectorApiCache.getCustomerConfigurationSigned(
    tenantId: String,
    privateKey: PrivateKey,
    bearerToken: String,
): Any {
    // The tenant and private key select or create the connector API; the bearer token goes with
    // each call, never to the cached API.
    return getOrCreateConnectorApi(tenantId = tenantId, privateKey = privateKey)
        .getCustomerConfiguration(token = bearerToken)
}

suspend fun ConnectorApiCache.getConnectorConfigSigned(
    tenantId: String,
    privateKey: PrivateKey,
    bearerToken: String,
): Any {
    return getOrCreateConnectorApi(tenantId = tenantId, privateKey = privateKey)
        .getConnectorConfig(token = bearerToken)
}

/**
 * One mTLS connector call with the stored client certificate and key, as the ETP activation check
 * hands it to the retrying call: [kind] 0 the configuration index of the customer [target], 1 the
 * contract at the URL [target]. [completion] is the continuation slot of the decompiled callers.
 */
class SignedTokenRequest(
    val api: ConnectorApiCache,
    val certificate: String,
    val privateKey: PrivateKey,
    val target: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    val kind: Int,
) : suspend () -> Any {

    override suspend fun invoke(): Any = when (kind) {
        0 -> api.getCustomerConfigurationSigned(certificate, privateKey, target)
        else -> api.getConnectorConfigSigned(certificate, privateKey, target)
    }
}
