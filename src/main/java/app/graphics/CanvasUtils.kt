package app.graphics

import android.graphics.Canvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.Canvas as ComposeCanvas

/**
 * Converts a Compose Canvas to the Android Canvas backing it.
 */
public object CanvasUtils {

    /**
     * Shared Canvas instance.
     */
    public val sharedCanvas: Canvas = Canvas()

    /**
     * Extracts the underlying Android Canvas from a Compose Canvas.
     * This is only valid when the Compose Canvas is backed by an AndroidCanvas.
     *
     * @return The underlying Android Canvas
     * @throws ClassCastException if the canvas is not backed by an Android Canvas
     */
    public fun ComposeCanvas.toAndroidCanvas(): Canvas =
        this.nativeCanvas
}
