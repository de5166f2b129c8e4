/** Stand-in under the decompiler's name j0.c_2: androidx.compose.ui.geometry.Offset's getters on its packed Long. Hands on to it. */
package j0

import androidx.compose.ui.geometry.Offset

object c_2 {
    /** Offset.x of the packed offset. */
    @JvmStatic
    fun d(packed: Long): Float = Offset(packed).x

    /** Offset.y of the packed offset. */
    @JvmStatic
    fun e(packed: Long): Float = Offset(packed).y
}
