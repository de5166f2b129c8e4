/*
 * Converts a NetworkConfig to and from a serialized object of eight optional string lists. The
 * position of each name in names is its element index. serialize, deserialize and the
 * NetworkConfig constructor call all rely on that same order, so the three must change together.
 */
package app.etp2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The serializer EtpConfigSerializer uses for networkConfiguration: an object of optional string
 * lists, keyed by the NetworkConfig property names.
 */
object HandshakeListener : KSerializer<NetworkConfig> {
    /**
     * Order matters: a name's position here is its element index for both writing and reading.
     */
    private val names = listOf(
        "bypassDomains", "bypassIpv4", "bypassIpv6",
        "walledDomains", "walledIpv4", "walledIpv6",
        "servers", "serverList"
    )
    /**
     * Each element is a nullable list of strings, so an explicit null decodes to null, the same as
     * a missing key.
     */
    private val list = ListSerializer(String.serializer()).nullable

    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.akamai.android.calviren.core.model.etp.NetworkConfig") {
            names.forEach { element(it, list.descriptor, isOptional = true) }
        }

    override fun serialize(encoder: Encoder, value: NetworkConfig) {
        val values = listOf(
            value.bypassDomains, value.bypassIpv4, value.bypassIpv6,
            value.walledDomains, value.walledIpv4, value.walledIpv6,
            value.servers, value.serverList
        )
        // Null lists are skipped entirely, so a list that was null is absent when read back.
        encoder.encodeStructure(descriptor) {
            values.forEachIndexed { index, item ->
                if (item != null) encodeNullableSerializableElement(descriptor, index, list, item)
            }
        }
    }

    override fun deserialize(decoder: Decoder): NetworkConfig =
        decoder.decodeStructure(descriptor) {
            val values = arrayOfNulls<List<String>>(names.size)
            while (true) {
                val index = decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                values[index] = decodeNullableSerializableElement(descriptor, index, list, values[index])
            }
            // The argument positions follow names: index 6 is servers and index 7 is serverList.
            NetworkConfig(values[0], values[1], values[2], values[3], values[4], values[5], values[6], values[7])
        }
}
