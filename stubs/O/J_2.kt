/**
 * Stand-in under the decompiler's name: androidx.compose.material3.IconKt, called with the composer
 * and the compiler's bit masks passed explicitly. Hands on to the real Icon(Painter, ...), run as
 * a composable lambda in the caller's composer.
 */
package O

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

object J_2 {
    /** Icon(painter 0, contentDescription 1, modifier 2, tint 3); a set bit of `default` means Icon's own default. */
    @JvmStatic
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, default: Int) {
        D1.run(composer) {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = if (default and 4 != 0 || modifier == null) Modifier else modifier,
                tint = if (default and 8 != 0) LocalContentColor.current else Color(tint.toULong()),
            )
        }
    }
}
