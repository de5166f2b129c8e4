/*
 * Converts the etponcapi authorize answer to and from a JSON object with the keys auth_key,
 * access_token and expires_in. The companion's serializer() hands out this object, so callers
 * reach it the way they reach any other serializer.
 */
package app.calviren.model

import app.json.JsonObjectSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * etponcapi authorize answer: the DNS auth key and access token, valid for [expiresIn] seconds.
 */
data class AuthResponse(val authKey: String, val accessToken: String, val expiresIn: Long) {
    companion object {
        fun serializer(): KSerializer<AuthResponse> = AuthResponseSerializer
    }
}

object AuthResponseSerializer : JsonObjectSerializer<AuthResponse>("com.akamai.android.calviren.core.network.model.AuthResponse") {
    override fun toJson(value: AuthResponse) = buildJsonObject {
        put("auth_key", value.authKey)
        put("access_token", value.accessToken)
        put("expires_in", value.expiresIn)
    }

    /**
     * A missing expires_in becomes 0L, which makes the keys count as valid for zero seconds.
     */
    override fun fromJson(obj: JsonObject) = AuthResponse(
        obj.requiredText("auth_key"), obj.requiredText("access_token"), obj.number("expires_in") ?: 0L,
    )
}
