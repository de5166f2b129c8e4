package v1;

import h7.A_2;

/**
 * Continuation that keeps the state of c_2.c; each resume stores the result in i.
 */
public final class b_2 extends W5.c_2 {
    public Object g;
    public A_2 h;
    public Object i;
    public int k;
    public final c_2 j;

    public b_2(c_2 owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        j = owner;
    }

    @Override
    public final Object o(Object result) {
        this.i = result;
        // Mark the continuation as resumed before re-entering the suspend call
        k |= 0x80000000;
        return c_2.c(j, this);
    }
}
