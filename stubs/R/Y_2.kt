/**
 * Stand-in under the decompiler's name: androidx.compose.runtime.MutableState, for the Kotlin files
 * (a typealias, so they name the real interface). Java files name the real interface.
 */
package R

typealias Y_2 = androidx.compose.runtime.MutableState<Any?>
