@file:Suppress("UNCHECKED_CAST")

package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.compose.runIn

/** The app theme: Material 3 with the brand colours. */
object ScreenFrame {
    private val LightColors = lightColorScheme(
        primary = AppColors.Brand,
        onPrimary = Color.White,
        onTertiaryContainer = AppColors.Brand,
    )

    private val DarkColors = darkColorScheme(
        primary = Color(0xFF9ECAFF),
        onTertiaryContainer = Color(0xFF9ECAFF),
    )

    /** Shows [content] in the app theme, dark when [darkTheme] is true. */
    @Composable
    fun Theme(content: @Composable () -> Unit, darkTheme: Boolean = false) {
        MaterialTheme(colorScheme = if (darkTheme) DarkColors else LightColors, content = content)
    }

    /** [Theme] for callers that hand in the composer; [content] is a composable lambda. */
    @JvmStatic
    fun render(darkTheme: Boolean, content: Any?, composer: Composer, changed: Int) {
        runIn(composer, 1890788297) {
            Theme(content as @Composable () -> Unit, darkTheme)
        }
    }
}
