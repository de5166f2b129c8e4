/** Stand-in under the decompiler's name k0.o_2: androidx.compose.ui.graphics.Canvas (the real interface). */
package k0

typealias o_2 = androidx.compose.ui.graphics.Canvas
