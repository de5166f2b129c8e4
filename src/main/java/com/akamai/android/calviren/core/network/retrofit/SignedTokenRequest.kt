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
