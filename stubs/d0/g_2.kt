/**
 * Stand-in under the decompiler's name: androidx.compose.ui.Alignment, for the Kotlin files (a
 * typealias, so they name the real interface). Java files name the real interface.
 */
package d0

typealias g_2 = androidx.compose.ui.Alignment
