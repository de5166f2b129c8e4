/** Stand-in under the decompiler's name z0.n_2: androidx.compose.ui.layout.LayoutCoordinates (the real interface). */
package z0

typealias n_2 = androidx.compose.ui.layout.LayoutCoordinates
