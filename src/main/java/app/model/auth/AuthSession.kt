package app.model.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.datetime.Instant
import kotlinx.serialization.json.put

/**
 * The IdP session a browser sign-in gives, as the session store (app.store.DataStore) keeps it in
 * the encrypted settings under "auth": the session token, whether the IdP refused it at the last
 * session check ([unauthorized]) and when that check ran ([checkedAt]; the
 * check runs at most every five minutes).
 */
data class AuthSession(
    @JvmField val sessionToken: String,
    @JvmField val unauthorized: Boolean,
    @JvmField val checkedAt: Instant,
) {
    /** The session token under the name the VPN request handling and the session status read it by. */
    val tenant: String get() = sessionToken

    /** The session token under the name the login state hands it on by. */
    val userId: String get() = sessionToken

    companion object {
        @JvmStatic
        fun serializer(): KSerializer<AuthSession> = Serializer
    }

    /** Kept as a JSON object (sessionToken, unauthorized, checkedAt as ISO-8601 text), through the real JsonObject serializer. */
    private object Serializer : KSerializer<AuthSession> {
        override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

        override fun serialize(encoder: Encoder, value: AuthSession) =
            encoder.encodeSerializableValue(JsonObject.serializer(), buildJsonObject {
                put("sessionToken", value.sessionToken)
                put("unauthorized", value.unauthorized)
                put("checkedAt", value.checkedAt.toString())
            })

        override fun deserialize(decoder: Decoder): AuthSession {
            val json = decoder.decodeSerializableValue(JsonObject.serializer())
            return AuthSession(
                json.getValue("sessionToken").jsonPrimitive.content,
                json.getValue("unauthorized").jsonPrimitive.boolean,
                Instant.parse(json.getValue("checkedAt").jsonPrimitive.content),
            )
        }
    }
}
