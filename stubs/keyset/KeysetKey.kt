/**
 * Stand-in under a made-up readable name: com.google.crypto.tink.proto.Keyset.Key. Hands on to it:
 * wraps the real key and gives its getters under the short names the files call.
 */
package keyset

import com.google.crypto.tink.proto.KeyData
import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.Keyset
import com.google.crypto.tink.proto.OutputPrefixType
import com.google.crypto.tink.shaded.protobuf.ByteString

class KeysetKey(@JvmField val key: Keyset.Key) {

    /** `getStatus()`. */
    fun status(): KeyStatusType = key.status

    /** `getKeyId()`. */
    fun keyId(): Int = key.keyId

    /** `getOutputPrefixType()`. */
    fun outputPrefixType(): OutputPrefixType = key.outputPrefixType

    /** `getKeyData()`. */
    fun keyData(): Data = Data(key.keyData)

    /** com.google.crypto.tink.proto.KeyData under the short getter names. */
    class Data(@JvmField val data: KeyData) {
        /** `getTypeUrl()`. */
        fun typeUrl(): String = data.typeUrl

        /** `getValue()`. */
        fun value(): ByteString = data.value

        /** `getKeyMaterialType()`. */
        fun materialType(): KeyData.KeyMaterialType = data.keyMaterialType
    }
}
