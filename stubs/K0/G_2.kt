/**
 * Stand-in under the decompiler's name K0.G_2: androidx.compose.ui.text.TextStyle's `copy` with
 * defaults, as R8 kept it (only the parameters the app passes, and the defaults mask of
 * `copy$default`: a set bit keeps the style's own value). Hands on to `TextStyle.copy`. The files
 * name the TextStyle type itself by its real name.
 */
package K0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

object G_2 {
    /**
     * `style.copy(...)`. Identified from the call sites: argument 1 is the colour (mask bit 0),
     * 3 the font weight (bit 2) and 6 the text alignment (bit 15). The other positions are
     * never passed by the app (their bits are always set); passing one is refused rather than
     * guessed.
     */
    @JvmStatic
    fun a(
        style: TextStyle,
        color: Long,
        fontSize: Long,
        fontWeight: FontWeight?,
        unused4: Any?,
        letterSpacing: Long,
        textAlign: Int,
        lineHeight: Long,
        unused8: Any?,
        mask: Int
    ): TextStyle {
        val known = 1 or 4 or (1 shl 15)
        require((mask.inv() and 0xFFFFFF) and known.inv() == 0) {
            "TextStyle.copy argument not identified (mask $mask)"
        }
        return style.copy(
            color = if (mask and 1 == 0) Color(color.toULong()) else style.color,
            fontWeight = if (mask and 4 == 0) fontWeight else style.fontWeight,
            textAlign = if (mask and (1 shl 15) == 0) V0.g_2.textAlignOf(textAlign) else style.textAlign
        )
    }
}
