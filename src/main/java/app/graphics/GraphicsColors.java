package app.graphics;

import androidx.compose.ui.graphics.ColorKt;

/** Colours of the controls that the Material colour scheme does not give (as packed Compose colours). */
public final class GraphicsColors {
    /** The track of a switch that is on. */
    public static final long checkedTrackColor = ColorKt.Color(0xFF2E7D32);

    private GraphicsColors() {
    }
}
