package v1;

import h7.r_2;
import h7.y_2;

/**
 * Continuation that keeps the state of j_2.a; each resume stores the result in j before re-entry.
 */
public final class i_2 extends W5.c_2 {
    public r_2 g;
    public r_2 h;
    public y_2 i;
    public Object j;
    public int l;
    public final j_2 k;

    public i_2(j_2 owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        k = owner;
    }

    @Override
    public final Object o(Object result) {
        j = result;
        // Mark the continuation as resumed before re-entering the suspend call
        l |= 0x80000000;
        return k.a(null, this);
    }
}
