package t7;

import androidx.compose.ui.input.pointer.util.VelocityTracker1D;

/**
 * Stand-in under the decompiler's name t7.b0_2: Compose UI's VelocityTracker1D, which is final
 * with its samples and index private. A view over a real one: c(dataPoint, time) hands on to
 * addDataPoint(time, dataPoint). c (the sample ring, of w0.a_2) and b (its index) are the ring as
 * the copied resetTracking in AppUtilsKt.updateWindow sees it: that copy empties c and zeroes b,
 * and the next c(...) then resets the real tracker before adding, so both start over together.
 */
public final class b0_2 {
    /** The real tracker. */
    public final VelocityTracker1D real;

    /** The sample ring (VelocityTracker1D.samples, HistorySize 20). */
    public final w0.a_2[] c = new w0.a_2[20];

    /** The ring index (VelocityTracker1D.index). */
    public int b;

    public b0_2(VelocityTracker1D real) {
        this.real = real;
    }

    /** VelocityTracker1D.addDataPoint(time, dataPoint). */
    public void c(float dataPoint, long time) {
        boolean emptied = true;
        for (w0.a_2 sample : c) {
            if (sample != null) {
                emptied = false;
                break;
            }
        }
        if (emptied) {
            real.resetTracking();
        }
        real.addDataPoint(time, dataPoint);
        b = (b + 1) % c.length;
        c[b] = new w0.a_2(time, dataPoint);
    }
}
