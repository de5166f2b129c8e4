package d0;

/**
 * Stand-in under the decompiler's name d0.p_2: androidx.compose.ui.MotionDurationScale. It is
 * the real interface (values are real MotionDurationScale context elements); the obfuscated
 * member x() is its scaleFactor, and getScaleFactor() hands on to it.
 */
public interface p_2 extends androidx.compose.ui.MotionDurationScale {
    /** MotionDurationScale.scaleFactor. */
    float x();

    @Override
    default float getScaleFactor() {
        return x();
    }
}
