/**
 * Stand-in under a made-up readable name: Tink's SecretBytes (the real class), the key material of
 * the HMAC key builder copy (ThreatProtectionManager.build); value is its bytes (a Tink Bytes,
 * private, reached by reflection).
 */
package holders

import com.google.crypto.tink.util.SecretBytes

typealias Holder = SecretBytes

private val bytesField = SecretBytes::class.java.getDeclaredField("bytes").apply { isAccessible = true }

/** The secret's bytes. */
val SecretBytes.value: Any?
    get() = bytesField.get(this)
