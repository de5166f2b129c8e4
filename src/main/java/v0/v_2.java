package v0;

import kotlinx.coroutines.Job;

/**
 * Continuation that keeps the suspended state of y_2.f between its suspension points.
 */
public final class v_2 extends W5.c_2 {
    public Job g;
    public Object h;
    public int j;
    public final y_2 i;

    public v_2(y_2 owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        i = owner;
    }

    @Override
    public final Object o(Object result) {
        this.h = result;
        // Mark the continuation as resumed before re-entering the suspend call
        j |= 0x80000000;
        return i.f(0L, null, this);
    }
}
