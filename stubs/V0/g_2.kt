/**
 * Stand-in under the decompiler's name V0.g_2: androidx.compose.ui.text.style.TextAlign, built by
 * the Java files from its int value (`new V0.g_2(6)`), which Java cannot box into the real value
 * class. `textAlign` is the real TextAlign; stand-ins that hand it to the library use that.
 */
package V0

import androidx.compose.ui.text.style.TextAlign

class g_2(@JvmField val a: Int) {
    /** The real TextAlign with this value. */
    val textAlign: TextAlign get() = textAlignOf(a)

    companion object {
        /**
         * The TextAlign constant whose value is [value] (the values TextAlign gives its constants:
         * Left 1, Right 2, Center 3, Justify 4, Start 5, End 6).
         */
        @JvmStatic
        fun textAlignOf(value: Int): TextAlign = when (value) {
            1 -> TextAlign.Left
            2 -> TextAlign.Right
            3 -> TextAlign.Center
            4 -> TextAlign.Justify
            5 -> TextAlign.Start
            6 -> TextAlign.End
            else -> TextAlign.Unspecified
        }
    }
}
