/**
 * Stand-in under the decompiler's name: androidx.compose.foundation.layout.PaddingKt (the padding
 * modifiers, with dp passed as floats). Hands on to it.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object b_2 {
    /** Modifier.padding(start, top, end, bottom) with the default mask (bits 1, 2, 4, 8: 0.dp). */
    @JvmStatic
    fun k(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float, mask: Int): Modifier = modifier.padding(
        start = if (mask and 1 != 0) Dp(0f) else Dp(start),
        top = if (mask and 2 != 0) Dp(0f) else Dp(top),
        end = if (mask and 4 != 0) Dp(0f) else Dp(end),
        bottom = if (mask and 8 != 0) Dp(0f) else Dp(bottom),
    )

    /** Modifier.padding(start, top, end, bottom). */
    @JvmStatic
    fun j(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

    /** Modifier.padding(paddingValues). */
    @JvmStatic
    fun f(modifier: Modifier, paddingValues: Any?): Modifier =
        modifier.padding(if (paddingValues is A.Q_2) paddingValues.real else paddingValues as PaddingValues)
}
