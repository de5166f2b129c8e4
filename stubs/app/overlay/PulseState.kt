package app.overlay

import androidx.compose.runtime.MutableFloatState

/**
 * Stand-in under a made-up readable name for
 * androidx.compose.foundation.text.input.internal.CursorAnimationState (internal to Compose
 * foundation), whose snapToVisibleAndAnimate body PulseAnimationJob repeats. Wraps a real one;
 * animator is its private cursorAlpha state, read by reflection.
 */
class PulseState(private val state: Any) {
    /** CursorAnimationState.cursorAlpha (the private MutableFloatState behind it). */
    val animator: MutableFloatState
        get() = Class.forName("androidx.compose.foundation.text.input.internal.CursorAnimationState")
            .getDeclaredField("cursorAlpha\$delegate").apply { isAccessible = true }.get(state) as MutableFloatState
}

/** CursorAnimationState.cursorAlpha = level: MutableFloatState.floatValue = level. */
fun MutableFloatState.setLevel(level: Float) {
    floatValue = level
}
