/*
 * Carries the IdP's token answer and turns it into and out of a JSON object: the companion's
 * serializer() hands kotlinx.serialization the OidcTokenResponseSerializer, whose toJson and
 * fromJson map each member to its snake_case OAuth key.
 */
package model

import app.json.JsonObjectSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The IdP's oidc/token answer to a session token exchange (OAuth token response members). */
data class OidcTokenResponse(
    val accessToken: String?,
    val idToken: String?,
    val tokenType: String?,
    val expiresIn: Long?,
) {
    companion object {
        fun serializer(): KSerializer<OidcTokenResponse> = OidcTokenResponseSerializer
    }
}

object OidcTokenResponseSerializer : JsonObjectSerializer<OidcTokenResponse>("com.akamai.android.calviren.core.network.model.OidcTokenResponse") {
    override fun toJson(value: OidcTokenResponse) = buildJsonObject {
        put("access_token", value.accessToken)
        put("id_token", value.idToken)
        put("token_type", value.tokenType)
        put("expires_in", value.expiresIn)
    }

    /**
     * Reads with text and number, not the requiredText that SeedingToken uses, matching the
     * nullable members; expires_in is the only numeric key.
     */
    override fun fromJson(obj: JsonObject) = OidcTokenResponse(
        obj.text("access_token"), obj.text("id_token"), obj.text("token_type"), obj.number("expires_in"),
    )
}
