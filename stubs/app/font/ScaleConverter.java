package app.font;

/**
 * Stand-in under a made-up readable name: Compose UI's FontScaleConverter interface
 * (androidx.compose.ui.unit.fontscaling), so app.font.FontScaleConverter is a real one.
 */
public interface ScaleConverter extends androidx.compose.ui.unit.fontscaling.FontScaleConverter {
}
