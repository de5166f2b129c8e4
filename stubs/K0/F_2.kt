/**
 * Stand-in under the decompiler's name: androidx.compose.ui.text.TextRange's getters on a packed
 * range (start in the high 32 bits, end in the low 32 bits, unpacked with ui-util as TextRange
 * does). The files pass the range as a plain long.
 */
package K0

import androidx.compose.ui.util.unpackInt1
import androidx.compose.ui.util.unpackInt2

object F_2 {
    /** `TextRange.min`. */
    @JvmStatic
    fun e(range: Long): Int = minOf(unpackInt1(range), unpackInt2(range))

    /** `TextRange.max`. */
    @JvmStatic
    fun d(range: Long): Int = maxOf(unpackInt1(range), unpackInt2(range))

    /** `TextRange.length` (max - min). */
    @JvmStatic
    fun c(range: Long): Int = d(range) - e(range)
}
