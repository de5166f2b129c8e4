/** Stand-in under a made-up readable name: Tink's com.google.crypto.tink.util.Bytes (the real class); data is its content (toByteArray, a copy). */
package bytes

import com.google.crypto.tink.util.Bytes

typealias ByteSequence = Bytes

/** The bytes held. */
val Bytes.data: ByteArray
    get() = toByteArray()
