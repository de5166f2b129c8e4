package app.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

/**
 * Serializer of a network model that travels as one JSON object (the project builds without the
 * serialization compiler plugin, so the models written here say their wire form themselves):
 * [toJson] gives the object's members, [fromJson] builds the value from them. Json only.
 */
abstract class JsonObjectSerializer<T>(serialName: String) : KSerializer<T> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(serialName)

    abstract fun toJson(value: T): JsonObject

    abstract fun fromJson(obj: JsonObject): T

    override fun serialize(encoder: Encoder, value: T) {
        val json = encoder as? JsonEncoder ?: throw SerializationException("${descriptor.serialName} is JSON only")
        json.encodeJsonElement(toJson(value))
    }

    override fun deserialize(decoder: Decoder): T {
        val json = decoder as? JsonDecoder ?: throw SerializationException("${descriptor.serialName} is JSON only")
        return fromJson(json.decodeJsonElement().jsonObject)
    }

    /** Member [name] as text; null when absent or null. */
    protected fun JsonObject.text(name: String): String? = this[name]?.let { if (it is JsonPrimitive) it.contentOrNull else it.toString() }

    /** Member [name] as text; a missing member is an error. */
    protected fun JsonObject.requiredText(name: String): String =
        text(name) ?: throw SerializationException("Field '$name' is required for type with serial name '${descriptor.serialName}', but it was missing")

    /** Member [name] as a number; null when absent. */
    protected fun JsonObject.number(name: String): Long? = this[name]?.jsonPrimitive?.longOrNull
}
