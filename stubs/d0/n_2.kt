/** Stand-in under the decompiler's name d0.n_2: androidx.compose.ui.Modifier.Node (the real class). */
package d0

typealias n_2 = androidx.compose.ui.Modifier.Node
