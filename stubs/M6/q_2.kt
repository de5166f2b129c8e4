@file:JvmName("JsonImplFactory")

package M6

import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule

/**
 * Stand-in under the decompiler's name for the constructor of kotlinx.serialization.json.JsonImpl
 * (internal to the library). Hands on to the library's Json builder, starting from Json.Default
 * and setting the settings held by [configuration] and [module]; the result is the library's own
 * Json instance.
 */
fun q_2(configuration: i_2, module: SerializersModule): Json = Json(Json.Default) {
    encodeDefaults = configuration.a
    ignoreUnknownKeys = configuration.b
    isLenient = configuration.c
    serializersModule = module
}
