@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

/** Stand-in under the decompiler's name app.input.d_2: Compose UI's HistoricalChange (final, fields private). A view over a real one. */
package app.input

import androidx.compose.ui.input.pointer.HistoricalChange

class d_2(@JvmField val real: HistoricalChange) {
    /** uptimeMillis. */
    @JvmField
    val a: Long = real.uptimeMillis

    /** originalEventPosition, packed. */
    @JvmField
    val c: Long = real.originalEventPosition.packedValue
}
