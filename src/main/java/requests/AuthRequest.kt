package requests

import app.json.JsonObjectSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Body of the signed etponcapi calls (authorize, discover-dot, config, policy, rotatekey): the
 * customer, the device ([name] is the device id the key was issued to), the device type and client
 * version, the key id ([xDevice]) and the one-time [nonce] that the signature covers.
 */
data class AuthRequest(
    val customer: String?,
    val name: String?,
    val type: String?,
    val version: String?,
    val xDevice: String?,
    val nonce: String?,
) {
    /**
     * The config and rotate-key callers' form (app.etp): the device key's id is their clientId,
     * the device id their deviceId.
     */
    constructor(customerUuid: String?, clientId: String?, osVersion: String?, appVersion: String?, deviceId: String?) :
        this(customerUuid, deviceId, osVersion, appVersion, clientId, null)

    /**
     * The policy fetch's form (app.etp.FetchPolicyCoroutine): the customer is its clientId, the
     * device key's id its dnsCasCid, the device id its lbGroupId.
     */
    constructor(
        clientId: String?,
        dnsCasCid: String?,
        androidVersion: String?,
        ztaVersion: String?,
        lbGroupId: String?,
        ztaAgentVersion: String?,
        @Suppress("UNUSED_PARAMETER") policyForm: Unit = Unit,
    ) : this(clientId, lbGroupId, androidVersion, ztaVersion, dnsCasCid, ztaAgentVersion)

    companion object {
        fun serializer(): KSerializer<AuthRequest> = AuthRequestSerializer
    }
}

object AuthRequestSerializer : JsonObjectSerializer<AuthRequest>("com.akamai.android.calviren.core.network.model.requests.AuthRequest") {
    override fun toJson(value: AuthRequest): JsonObject = buildJsonObject {
        put("customer_id", value.customer)
        put("device_id", value.name)
        put("device_type", value.type)
        put("version", value.version)
        put("kid", value.xDevice)
        if (value.nonce != null) put("nonce", value.nonce)
    }

    override fun fromJson(obj: JsonObject) = AuthRequest(
        obj.text("customer_id"), obj.text("device_id"), obj.text("device_type"), obj.text("version"),
        obj.text("kid"), obj.text("nonce"),
    )
}
