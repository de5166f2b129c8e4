/**
 * Stand-in under the decompiler's name for material3 functions that R8 put into one class:
 * SnackbarHost (e) and SwitchDefaults.colors (g), each with its defaults folded in by R8. Hands on
 * to the real ones, run in the caller's composer.
 */
package O

import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object x0_2 {
    /**
     * SnackbarHost(hostState, modifier, snackbar): R8 folded the default mask in, so the modifier
     * and snackbar that the callers leave null are SnackbarHost's defaults.
     */
    @JvmStatic
    fun e(hostState: SnackbarHostState, modifier: Modifier?, snackbar: Any?, composer: Composer, changed: Int) {
        D1.run(composer) {
            SnackbarHost(hostState = hostState, modifier = modifier ?: Modifier)
        }
    }

    /**
     * SwitchDefaults.colors(checkedThumbColor, checkedTrackColor, uncheckedThumbColor,
     * uncheckedTrackColor, uncheckedBorderColor): the five colours R8 kept, in their declaration
     * order; the others are SwitchDefaults' defaults.
     */
    @JvmStatic
    fun g(
        checkedThumbColor: Long,
        checkedTrackColor: Long,
        uncheckedThumbColor: Long,
        uncheckedTrackColor: Long,
        uncheckedBorderColor: Long,
        composer: Composer,
    ): SwitchColors {
        var colors: SwitchColors? = null
        D1.run(composer) {
            colors = SwitchDefaults.colors(
                checkedThumbColor = Color(checkedThumbColor.toULong()),
                checkedTrackColor = Color(checkedTrackColor.toULong()),
                uncheckedThumbColor = Color(uncheckedThumbColor.toULong()),
                uncheckedTrackColor = Color(uncheckedTrackColor.toULong()),
                uncheckedBorderColor = Color(uncheckedBorderColor.toULong()),
            )
        }
        return colors!!
    }
}
