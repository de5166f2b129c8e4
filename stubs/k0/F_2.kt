/**
 * Stand-in under the decompiler's name k0.F_2: androidx.compose.ui.graphics.ColorKt (colours as
 * packed longs). Hands on to it.
 */
package k0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

object F_2 {
    /** `Color(argb)` from a long ARGB value, as its packed long. */
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()

    /** `Color.toArgb()` of a packed colour. */
    @JvmStatic
    fun v(color: Long): Int = Color(color.toULong()).toArgb()
}
