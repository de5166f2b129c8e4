/*
 * Saves the locals of the suspending S_2.c call between suspensions; o stores the resumed value in
 * j, sets the top bit of l and calls k.c again with this object.
 */
package v1;

import app.continuation.S_2;

public final class g_2 extends W5.c_2 {
    public S_2 g;
    public c_2 h;
    public boolean i;
    public Object j;
    public int l;
    public final S_2 k;

    public g_2(S_2 owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        k = owner;
    }

    @Override
    public final Object o(Object result) {
        this.j = result;
        // Mark the continuation as resumed before re-entering the suspend call
        l |= 0x80000000;
        return k.c(null, this);
    }
}
