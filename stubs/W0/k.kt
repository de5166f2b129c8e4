/** Stand-in under the decompiler's name W0.k: androidx.compose.ui.unit.LayoutDirection (the real enum). */
package W0

typealias k = androidx.compose.ui.unit.LayoutDirection
