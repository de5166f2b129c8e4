/**
 * Stand-in under the decompiler's name: androidx.compose.material3.Typography. The typography comes
 * from the library (the theme's LocalTypography), so this wraps the real one (`K1_2.of(obj)`); its
 * fields, renamed by R8 in declaration order, are read from it (headlineLarge d, titleLarge g,
 * titleMedium h, bodyMedium k, bodySmall l).
 */
package O

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

class K1_2 private constructor(@JvmField val real: Typography) {
    @JvmField val d: TextStyle = real.headlineLarge
    @JvmField val g: TextStyle = real.titleLarge
    @JvmField val h: TextStyle = real.titleMedium
    @JvmField val k: TextStyle = real.bodyMedium
    @JvmField val l: TextStyle = real.bodySmall

    companion object {
        @JvmStatic
        fun of(typography: Any?): K1_2 = typography as? K1_2 ?: K1_2(typography as Typography)
    }
}
