package w0;

import androidx.compose.ui.input.pointer.util.DataPointAtTime;

/**
 * Stand-in under the decompiler's name w0.a_2: Compose UI's DataPointAtTime (final), one sample
 * of a velocity tracker's ring. Holds the real one.
 */
public final class a_2 {
    public final DataPointAtTime real;

    public a_2(long time, float dataPoint) {
        this.real = new DataPointAtTime(time, dataPoint);
    }
}
