package v0;

import p6.q0_2;

/**
 * Continuation that keeps the suspended state of y_2.f between its suspension points.
 */
public final class v_2 extends W5.c_2 {
    public q0_2 g;
    public Object h;
    public int j;
    public final y_2 i;

    public v_2(y_2 owner, W5.a_2 completion) {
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
