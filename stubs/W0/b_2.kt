/** Stand-in under the decompiler's name W0.b_2: androidx.compose.ui.unit.Density (the real interface). */
package W0

typealias b_2 = androidx.compose.ui.unit.Density
