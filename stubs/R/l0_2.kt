/**
 * Stand-in under the decompiler's name: androidx.compose.runtime.ProvidedValue, for the Kotlin
 * files (a typealias, so they name the real class).
 */
package R

typealias l0_2 = androidx.compose.runtime.ProvidedValue<*>
