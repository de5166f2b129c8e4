/*
 * Wraps the v1/challenge seeding token; the companion's serializer() returns
 * SeedingTokenSerializer, which writes and reads it as a one-member JSON object under the key
 * token.
 */
package model

import app.json.JsonObjectSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The seeding token that the v1/challenge call answers with. */
data class SeedingToken(val token: String) {
    companion object {
        fun serializer(): KSerializer<SeedingToken> = SeedingTokenSerializer
    }
}

object SeedingTokenSerializer : JsonObjectSerializer<SeedingToken>("com.akamai.android.calviren.core.network.model.SeedingToken") {
    override fun toJson(value: SeedingToken) = buildJsonObject { put("token", value.token) }
    /**
     * Read with requiredText because the member is a non-null String.
     */
    override fun fromJson(obj: JsonObject) = SeedingToken(obj.requiredText("token"))
}
