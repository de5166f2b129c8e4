/**
 * Stand-in under the decompiler's name: androidx.compose.ui.focus.FocusManager, for the Kotlin
 * files (a typealias, so they name the real interface).
 */
package i0

typealias g_2 = androidx.compose.ui.focus.FocusManager
