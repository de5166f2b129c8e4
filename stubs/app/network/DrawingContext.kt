/**
 * Stand-in under a made-up readable name: Compose's DrawContext (androidx.compose.ui.graphics.drawscope),
 * as the decompiled draw-scope role of VpnMonitor implements it, with its canvas, size, density and
 * layout direction through methods (CanvasDrawScope's drawContext writes them to its DrawParams).
 */
package app.network

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface DrawingContext {
    /** canvas. */
    fun currentCanvas(): Canvas

    /** size (packed). */
    fun currentSize(): Long

    /** canvas = value. */
    fun updateCanvas(canvas: Canvas)

    /** density = value. */
    fun updateDensity(density: Density)

    /** layoutDirection = value. */
    fun updateLayoutDirection(layoutDirection: LayoutDirection)

    /** size = value (packed). */
    fun updateSize(size: Long)
}
