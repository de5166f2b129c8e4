/*
 * Resumption record for SuspendStateMachine: when resumed, invokeSuspend stores the incoming value
 * in result, sets the sign bit of state and re-enters delegate.doResume with this same object. Its
 * index and owner fields are neither read nor written in this class.
 */
package app.continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DelegatingContinuation extends ContinuationImpl {
    public final SuspendStateMachine delegate;
    public int index;
    public int state;
    public SuspendStateMachine owner;
    public Object result;

    public DelegatingContinuation(SuspendStateMachine suspendStateMachine, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = suspendStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.delegate.doResume(this);
    }
}
