package w0;

import androidx.compose.ui.input.pointer.util.VelocityTracker;
import androidx.compose.ui.input.pointer.util.VelocityTracker1D;

import java.lang.reflect.Field;

import t7.b0_2;

/**
 * Stand-in under the decompiler's name w0.b_2: Compose UI's VelocityTracker, which is final with
 * its fields private. A view over a real one: a and b are views over its x and y VelocityTracker1D
 * (reached by reflection); c is lastMoveEventTimeStamp, read from the real tracker and then kept by
 * the copied addPointerInputChange (AppUtilsKt.updateWindow).
 */
public final class b_2 {
    public final b0_2 a;
    public final b0_2 b;
    public long c;

    public b_2(VelocityTracker tracker) {
        this.a = new b0_2(axis(tracker, "xVelocityTracker"));
        this.b = new b0_2(axis(tracker, "yVelocityTracker"));
        this.c = tracker.getLastMoveEventTimeStamp$ui_release();
    }

    private static VelocityTracker1D axis(VelocityTracker tracker, String name) {
        try {
            Field field = VelocityTracker.class.getDeclaredField(name);
            field.setAccessible(true);
            return (VelocityTracker1D) field.get(tracker);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
