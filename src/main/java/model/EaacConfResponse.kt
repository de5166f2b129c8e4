package model

import app.json.JsonObjectSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonObject

/** The eaac/conf answer, kept as the JSON object it is (no file reads its members). */
data class EaacConfResponse(val conf: JsonObject) {
    companion object {
        fun serializer(): KSerializer<EaacConfResponse> = EaacConfResponseSerializer
    }
}

object EaacConfResponseSerializer : JsonObjectSerializer<EaacConfResponse>("com.akamai.android.calviren.core.network.model.EaacConfResponse") {
    override fun toJson(value: EaacConfResponse) = value.conf
    override fun fromJson(obj: JsonObject) = EaacConfResponse(obj)
}
