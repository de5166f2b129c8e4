/*
 * Keeps the activation profile as a data class and converts it with a hand-written
 * kotlinx.serialization serializer. The companion returns that serializer object. The serializer's
 * descriptor fixes three elements by index, and the serialize and deserialize code relies on those
 * same indices. Writing always emits all three elements. Reading accepts them in any order and
 * fails unless all three are present.
 */
package app.ucs

import kotlinx.datetime.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.SerializationException

/**
 * The UCS activation profile as SettingsStore keeps it (encrypted, under
 * "ucs_activation_profile"): the client certificate, the PKCS#8 private key in Base64 and the
 * certificate's expiry.
 */
data class StoredActivationProfile(
    @JvmField val certificate: String,
    @JvmField val privateKeyPem: String,
    @JvmField val expiry: Instant,
) {
    companion object {
        @JvmStatic
        fun serializer(): KSerializer<StoredActivationProfile> = StoredActivationProfileSerializer
    }
}

/** JSON form of [StoredActivationProfile]: {"certificate", "privateKeyPem", "expiry"}. */
object StoredActivationProfileSerializer : KSerializer<StoredActivationProfile> {
    /**
     * The same Instant serializer serves the descriptor, the writing and the reading, so expiry is
     * always stored and parsed in that serializer's form.
     */
    private val instantSerializer = Instant.serializer()

    /**
     * The order of the element calls sets the indices 0, 1 and 2 that serialize and deserialize
     * use, so reordering these lines would mix up the fields.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("app.ucs.StoredActivationProfile") {
        element<String>("certificate")
        element<String>("privateKeyPem")
        element("expiry", instantSerializer.descriptor)
    }

    override fun serialize(encoder: Encoder, value: StoredActivationProfile) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.certificate)
        encodeStringElement(descriptor, 1, value.privateKeyPem)
        encodeSerializableElement(descriptor, 2, instantSerializer, value.expiry)
    }

    override fun deserialize(decoder: Decoder): StoredActivationProfile = decoder.decodeStructure(descriptor) {
        var certificate: String? = null
        var privateKeyPem: String? = null
        var expiry: Instant? = null
        while (true) {
            // Elements come back in whatever order the input holds them. For example, input with
            // "expiry" before "certificate" yields index 2 and then index 0. DECODE_DONE ends the
            // loop.
            when (val index = decodeElementIndex(descriptor)) {
                0 -> certificate = decodeStringElement(descriptor, 0)
                1 -> privateKeyPem = decodeStringElement(descriptor, 1)
                2 -> expiry = decodeSerializableElement(descriptor, 2, instantSerializer)
                CompositeDecoder.DECODE_DONE -> break
                else -> throw SerializationException("Unexpected index $index")
            }
        }
        // A missing element is an error rather than a default: input without "expiry" throws
        // SerializationException("expiry missing").
        StoredActivationProfile(
            certificate ?: throw SerializationException("certificate missing"),
            privateKeyPem ?: throw SerializationException("privateKeyPem missing"),
            expiry ?: throw SerializationException("expiry missing"),
        )
    }
}
