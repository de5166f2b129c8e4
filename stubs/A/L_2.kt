/**
 * Stand-in under the decompiler's name: the WindowInsets that `WindowInsets.only(sides)` gives
 * (foundation's LimitInsets), made from the insets and the raw WindowInsetsSides bits. Hands every
 * member on to the real one.
 */
package A

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only

class L_2(insets: WindowInsets, sides: Int) : WindowInsets by insets.only(sides(sides)) {
    private companion object {
        /** The raw bits (Start 9, End 6, Left 10, Right 5, Top 16, Bottom 32) as WindowInsetsSides. */
        fun sides(bits: Int): WindowInsetsSides {
            var result: WindowInsetsSides? = null
            fun add(side: WindowInsetsSides) {
                result = result?.plus(side) ?: side
            }
            if (bits and 9 == 9) add(WindowInsetsSides.Start)
            if (bits and 6 == 6) add(WindowInsetsSides.End)
            if (bits and 9 != 9 && bits and 10 == 10) add(WindowInsetsSides.Left)
            if (bits and 6 != 6 && bits and 5 == 5) add(WindowInsetsSides.Right)
            if (bits and 16 != 0) add(WindowInsetsSides.Top)
            if (bits and 32 != 0) add(WindowInsetsSides.Bottom)
            return result ?: throw IllegalArgumentException("No window insets sides in $bits")
        }
    }
}
