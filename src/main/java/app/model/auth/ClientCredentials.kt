package app.model.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

/**
 * The OIDC client the browser sign-in authorizes as (AuthIntentLambda reads [clientId]) and
 * exchanges the code with (AuthCoordinator sends [clientSecret]): kept in the encrypted settings
 * (the component's preferences store has its serializer), read through ConfigProvider.
 */
data class ClientCredentials(
    @JvmField val clientId: String,
    @JvmField val clientSecret: String,
) {
    companion object {
        /** The key under which the encrypted settings keep them (the clear-data use case removes "client_config"). */
        const val KEY = "client_config"

        @JvmStatic
        fun serializer(): KSerializer<ClientCredentials> = Serializer
    }

    /** Kept as a JSON object (clientId, clientSecret), through the real JsonObject serializer. */
    private object Serializer : KSerializer<ClientCredentials> {
        override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

        override fun serialize(encoder: Encoder, value: ClientCredentials) =
            encoder.encodeSerializableValue(JsonObject.serializer(), buildJsonObject {
                put("clientId", value.clientId)
                put("clientSecret", value.clientSecret)
            })

        override fun deserialize(decoder: Decoder): ClientCredentials {
            val json = decoder.decodeSerializableValue(JsonObject.serializer())
            return ClientCredentials(json.getValue("clientId").jsonPrimitive.content, json.getValue("clientSecret").jsonPrimitive.content)
        }
    }
}
