@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE")

/**
 * Stand-in under the decompiler's name m0.b_2: androidx.compose.ui.graphics.drawscope.CanvasDrawScope
 * (the real class), with its drawParams as b; the DrawParams fields under R8's names are a density,
 * b layoutDirection, c canvas and d size (packed).
 */
package m0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

typealias b_2 = CanvasDrawScope

/** drawParams. */
val CanvasDrawScope.b: CanvasDrawScope.DrawParams
    get() = drawParams

/** density. */
var CanvasDrawScope.DrawParams.a: Density
    get() = density
    set(value) { density = value }

/** layoutDirection. */
var CanvasDrawScope.DrawParams.b: LayoutDirection
    get() = layoutDirection
    set(value) { layoutDirection = value }

/** canvas. */
var CanvasDrawScope.DrawParams.c: Canvas
    get() = canvas
    set(value) { canvas = value }

/** size, packed. */
var CanvasDrawScope.DrawParams.d: Long
    get() = size.packedValue
    set(value) { size = Size(value) }
