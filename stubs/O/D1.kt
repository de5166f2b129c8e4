/**
 * Stand-in under the decompiler's name: androidx.compose.material3.TextKt (Text and
 * ProvideTextStyle), as the decompiled files call them with the composer and the compiler's
 * changed/default bit masks passed explicitly. Hands on to the real material3 composables: the
 * call runs as a composable lambda in the composer that the caller hands in.
 */
@file:Suppress("UNCHECKED_CAST")

package O

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

object D1 {
    /** A packed TextUnit (as the caller passes it) back to a TextUnit. */
    internal fun textUnit(packed: Long): TextUnit = when (packed and 0xFF00000000L) {
        0x100000000L -> Float.fromBits(packed.toInt()).sp
        0x200000000L -> Float.fromBits(packed.toInt()).em
        else -> TextUnit.Unspecified
    }

    internal fun overflow(value: Int): TextOverflow = when (value) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        4 -> TextOverflow.StartEllipsis
        5 -> TextOverflow.MiddleEllipsis
        else -> TextOverflow.Clip
    }

    /** Runs content in the caller's composer. */
    internal fun run(composer: Composer, content: @Composable () -> Unit) {
        (content as Function2<Composer, Int, Unit>).invoke(composer, 0)
    }

    /**
     * Text(text, modifier, color, fontSize, letterSpacing, textAlign, lineHeight, overflow,
     * softWrap, maxLines, minLines, onTextLayout, style): the parameters R8 kept of material3's
     * Text(String, ...). The bits of `default` are those of the full parameter list (text 0,
     * modifier 1, color 2, fontSize 3, fontStyle 4, fontWeight 5, fontFamily 6, letterSpacing 7,
     * textDecoration 8, textAlign 9, lineHeight 10, overflow 11, softWrap 12, maxLines 13,
     * minLines 14, onTextLayout 15, style 16); a set bit means Text's own default.
     */
    @JvmStatic
    fun b(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        letterSpacing: Long,
        textAlign: Any?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Function1<*, *>?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        default: Int,
    ) {
        fun isDefault(bit: Int) = default and (1 shl bit) != 0
        val m = if (isDefault(1) || modifier == null) Modifier else modifier
        val c = if (isDefault(2)) Color.Unspecified else Color(color.toULong())
        val fs = if (isDefault(3)) TextUnit.Unspecified else textUnit(fontSize)
        val ls = if (isDefault(7)) TextUnit.Unspecified else textUnit(letterSpacing)
        val ta = if (isDefault(9)) null else (textAlign as? V0.g_2)?.textAlign ?: textAlign as TextAlign?
        val lh = if (isDefault(10)) TextUnit.Unspecified else textUnit(lineHeight)
        val ov = if (isDefault(11)) TextOverflow.Clip else overflow(overflow)
        val sw = if (isDefault(12)) true else softWrap
        val ml = if (isDefault(13)) Int.MAX_VALUE else maxLines
        val mn = if (isDefault(14)) 1 else minLines
        val layout = if (isDefault(15)) null else onTextLayout as ((TextLayoutResult) -> Unit)?
        run(composer) {
            Text(
                text = text,
                modifier = m,
                color = c,
                fontSize = fs,
                letterSpacing = ls,
                textAlign = ta,
                lineHeight = lh,
                overflow = ov,
                softWrap = sw,
                maxLines = ml,
                minLines = mn,
                onTextLayout = layout,
                style = if (isDefault(16) || style == null) LocalTextStyle.current else style,
            )
        }
    }

    /** ProvideTextStyle(value, content). */
    @JvmStatic
    fun a(value: TextStyle, content: Any?, composer: Composer, changed: Int) {
        run(composer) {
            ProvideTextStyle(value, content as @Composable () -> Unit)
        }
    }
}
