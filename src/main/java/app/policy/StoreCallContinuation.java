/*
 * Holds the result and step label for a suspended ResumeDispatch.runCase call, and re-enters that
 * method with a null first argument and itself whenever o runs.
 */
package app.policy;

import app.eaa.signal.ResumeDispatch;

public final class StoreCallContinuation extends W5.c_2 {
    public Object result;
    public int label;
    public final ResumeDispatch store;
    public StoreCallContinuation(ResumeDispatch store, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.store = store;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.store.runCase(null, this);
    }
}
