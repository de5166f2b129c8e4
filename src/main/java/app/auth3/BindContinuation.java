/*
 * Resumption frame for AuthCoordinator.exchangeCode: o stores the resumed value, sets label's sign
 * bit and calls exchangeCode again with a null first argument and this frame.
 */
package app.auth3;

import P6.u_2;

public final class BindContinuation extends W5.c_2 {
    public final AuthCoordinator outer;
    public AuthCoordinator owner;
    public u_2 pendingHandle;
    public Object result;
    public int label;

    public BindContinuation(AuthCoordinator outer, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.outer = outer;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.exchangeCode(null, this);
    }
}
