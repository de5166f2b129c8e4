package androidx.compose.foundation.text.handwriting;

/**
 * Stand-in under the decompiler's name for StylusHandwritingKt's bounds offsets (Dp as float):
 * a is HandwritingBoundsVerticalOffset, b HandwritingBoundsHorizontalOffset. Holds the real ones.
 */
public final class a_2 {
    public static final float a = StylusHandwritingKt.getHandwritingBoundsVerticalOffset();
    public static final float b = StylusHandwritingKt.getHandwritingBoundsHorizontalOffset();

    private a_2() {
    }
}
