package requests

import app.json.JsonObjectSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/**
 * Body of the IdP's api/v1/eaac/cas-token call: the signal object as the caller builds it (no
 * file names its members), sent as it is.
 */
data class CasTokenRequest(val body: JsonObject) {
    companion object {
        fun serializer(): KSerializer<CasTokenRequest> = CasTokenRequestSerializer
    }
}

object CasTokenRequestSerializer : JsonObjectSerializer<CasTokenRequest>("com.akamai.android.calviren.core.network.model.requests.CasTokenRequest") {
    override fun toJson(value: CasTokenRequest) = value.body
    override fun fromJson(obj: JsonObject) = CasTokenRequest(obj)
}
