/**
 * Stand-in under the decompiler's name: androidx.compose.ui.Modifier, for the Kotlin files (a
 * typealias, so they name the real interface). Java files name the real interface.
 */
package d0

typealias o_2 = androidx.compose.ui.Modifier
