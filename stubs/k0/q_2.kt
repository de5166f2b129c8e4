/**
 * Stand-in under the decompiler's name k0.q_2: androidx.compose.ui.graphics.Color's constants.
 * Hands on to them. Read from the call sites (the names R8 gave do not say which): `f` is the
 * splash screen's surface colour (White), `h_2` a switch's unchecked border colour (Transparent),
 * given to Java as the packed long.
 */
package k0

import androidx.compose.ui.graphics.Color

object q_2 {
    val f: Color = Color.White

    @JvmField
    val h_2: Long = Color.Transparent.value.toLong()
}
