/*
 * Saves the locals of the suspending S_2.d call between suspensions, including the w_2 path; o
 * stores the resumed value in k, sets the top bit of m and calls l.d again with this object.
 */
package v1;

import h7.w_2;

import app.continuation.S_2;

public final class h extends W5.c_2 {
    public S_2 g;
    public Object h;
    public w_2 i;
    public Object j;
    public Object k;
    public int m;
    public final S_2 l;

    public h(S_2 owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        l = owner;
    }

    @Override
    public final Object o(Object result) {
        this.k = result;
        // Mark the continuation as resumed before re-entering the suspend call
        m |= 0x80000000;
        return l.d(null, this);
    }
}
