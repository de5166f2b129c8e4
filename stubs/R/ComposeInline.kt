/**
 * Support for the stand-ins of package R: the compose runtime API that only Kotlin can call
 * (inline functions and value classes), handed on to the real runtime.
 */
@file:JvmName("ComposeInline")

package R

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** `Updater<T>(composer).set(value, setter)`: writes a property of the node being emitted. */
@Suppress("UNCHECKED_CAST")
fun updaterSet(composer: Composer, value: Any?, setter: Function2<*, *, *>) {
    Updater<Any?>(composer).set(value, setter as Any?.(Any?) -> Unit)
}
