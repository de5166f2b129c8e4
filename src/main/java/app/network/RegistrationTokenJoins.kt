package app.network

import app.json.JsonObjectSerializer
import app.vpn.TokenHelper
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.json.JSONObject

/**
 * The claims of a registration token (RegistrationTokenParser's outer serializer, the decompiler's
 * name beside Subject): [payload] is the subject claim ("sub"), itself URL-safe base64 of a
 * [Subject]'s JSON ({"customer-id": ...}), which parseToken decodes in a second step. Other claims
 * are not read.
 */
class TcpHeader(@JvmField val payload: String) {
    companion object {
        fun serializer(): KSerializer<TcpHeader> = TcpHeaderSerializer
    }
}

object TcpHeaderSerializer : JsonObjectSerializer<TcpHeader>("com.akamai.android.calviren.core.data.util.RegistrationTokenParser.Token") {
    override fun toJson(value: TcpHeader) = buildJsonObject { put("sub", value.payload) }
    override fun fromJson(obj: JsonObject) = TcpHeader(obj.requiredText("sub"))
}

/** RegistrationTokenParser calls TokenHelper's static JWT decoder through its instance. */
fun TokenHelper.decodeJwt(jwt: String): JSONObject = TokenHelper.decodeJwt(jwt)
