/**
 * Stand-in under the decompiler's name K0.z_2: the arguments of androidx.compose.ui.text.SpanStyle's
 * constructor with defaults (a set bit of the mask keeps the default), kept until `spanStyle()` makes
 * the real SpanStyle. Only the colour (bit 0) is passed by the app; passing another argument is
 * refused rather than guessed.
 */
package K0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle

class z_2(
    @JvmField val color: Long,
    fontSize: Long,
    fontWeight: Any?,
    fontStyle: Any?,
    fontSynthesis: Any?,
    fontFamily: Any?,
    fontFeatureSettings: Any?,
    letterSpacing: Long,
    baselineShift: Any?,
    textGeometricTransform: Any?,
    localeList: Any?,
    background: Long,
    textDecoration: Any?,
    shadow: Any?,
    @JvmField val mask: Int
) {
    init {
        require(mask or 1 and 0x3FFF == 0x3FFF) { "SpanStyle argument not identified (mask $mask)" }
    }

    /** The real SpanStyle. */
    fun spanStyle(): SpanStyle =
        if (mask and 1 == 0) SpanStyle(color = Color(color.toULong())) else SpanStyle()
}
