/**
 * Stand-in under the decompiler's name: androidx.compose.foundation.layout.PaddingValues. The
 * values come from the library (a Scaffold's content padding), so this wraps the real one
 * (`Q_2.of(obj)`) and is a PaddingValues itself; d is calculateTopPadding (as a Dp's float).
 */
package A

import androidx.compose.foundation.layout.PaddingValues

class Q_2 private constructor(@JvmField val real: PaddingValues) : PaddingValues by real {
    /** calculateTopPadding(). */
    fun d(): Float = real.calculateTopPadding().value

    override fun equals(other: Any?): Boolean = other is Q_2 && other.real == real || other == real

    override fun hashCode(): Int = real.hashCode()

    override fun toString(): String = real.toString()

    companion object {
        @JvmStatic
        fun of(padding: Any?): Q_2 = padding as? Q_2 ?: Q_2(padding as PaddingValues)
    }
}
