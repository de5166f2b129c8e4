/**
 * Stand-in under the decompiler's name: androidx.compose.material3.SurfaceKt, called with the
 * composer and the compiler's bit masks passed explicitly. Hands on to the real Surface, run as a
 * composable lambda in the caller's composer.
 */
@file:Suppress("UNCHECKED_CAST")

package O

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

object e1_2 {
    /**
     * Surface(modifier 0, shape 1, color 2, contentColor 3, tonalElevation 4, shadowElevation 5,
     * border 6, content 7); R8 dropped border (always its default, null). A set bit of `default`
     * means Surface's own default.
     */
    @JvmStatic
    fun a(
        modifier: Modifier?,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        content: Any?,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        fun isDefault(bit: Int) = default and (1 shl bit) != 0
        D1.run(composer) {
            val surfaceColor = if (isDefault(2)) MaterialTheme.colorScheme.surface else Color(color.toULong())
            Surface(
                modifier = if (isDefault(0) || modifier == null) Modifier else modifier,
                shape = if (isDefault(1) || shape == null) RectangleShape else shape,
                color = surfaceColor,
                contentColor = if (isDefault(3)) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
                tonalElevation = if (isDefault(4)) Dp(0f) else Dp(tonalElevation),
                shadowElevation = if (isDefault(5)) Dp(0f) else Dp(shadowElevation),
                content = content as @Composable () -> Unit,
            )
        }
    }
}
