@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

/** Stand-in under the decompiler's name app.input.q_2: Compose UI's PointerInputChange (final, fields private). A view over a real one. */
package app.input

import androidx.compose.ui.input.pointer.PointerInputChange

class q_2(@JvmField val real: PointerInputChange) {
    /** uptimeMillis. */
    @JvmField
    val b: Long = real.uptimeMillis

    /** The historical changes (_historical), each as a d_2 view. */
    @JvmField
    val k: List<d_2>? = real.historical.map { d_2(it) }

    /** originalEventPosition, packed. */
    @JvmField
    val l: Long = real.originalEventPosition.packedValue
}
