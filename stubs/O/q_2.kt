/**
 * Stand-in under the decompiler's name: androidx.compose.material3.ColorScheme. The scheme comes
 * from the library (the theme's LocalColorScheme), so this wraps the real one (`q_2.of(obj)`); its
 * fields, renamed by R8 in declaration order, are read from it as packed colours (primary a,
 * background n, onBackground o, surface p, onSurface q, error w).
 */
package O

import androidx.compose.material3.ColorScheme

class q_2 private constructor(@JvmField val real: ColorScheme) {
    @JvmField val a: Long = real.primary.value.toLong()
    @JvmField val n: Long = real.background.value.toLong()
    @JvmField val o: Long = real.onBackground.value.toLong()
    @JvmField val p: Long = real.surface.value.toLong()
    @JvmField val q: Long = real.onSurface.value.toLong()
    @JvmField val w: Long = real.error.value.toLong()

    companion object {
        @JvmStatic
        fun of(scheme: Any?): q_2 = scheme as? q_2 ?: q_2(scheme as ColorScheme)
    }
}
