package com.akamai.android.calviren.core.network.retrofit

import galreria.CustomerContract
import galreria.Group
import v7.P_2
import java.security.PrivateKey
/*
 * The Retrofit services of this package are Java interfaces whose methods take the coroutine's
 * Continuation last, which Kotlin calls as suspend functions. Some Kotlin callers call them under
 * other names, or with named arguments (which Java methods do not take); these hand such calls on
 * to the interface methods.
 */

// ─── ConnectorApi (mTLS connector) ───────────────────────────

/** The Kotlin form of ConnectorApiCache.getOrCreateConnectorApi(cache, certificate, key). */
fun ConnectorApiCache.getOrCreateConnectorApi(tenantId: String, privateKey: PrivateKey): ConnectorApi =
    ConnectorApiCache.getOrCreateConnectorApi(this, tenantId, privateKey)

/** v1/connector/customer/{customer}/configuration/index; [token] is the customer. */
suspend fun ConnectorApi.getCustomerConfiguration(token: String): P_2<HashMap<String, Group>> =
    getCustomerConfiguration(token)

/** The contract at the full URL [token]. */
suspend fun ConnectorApi.getConnectorConfig(token: String): P_2<CustomerContract> =
    getConnectorConfig(token)

/** v1/connector/auth/etp_activation: the ETP entitlement (activation) code as text. */
suspend fun ConnectorApi.fetchApiKey(): P_2<String> = getActivationToken()

