/*
 * Resumption record for SuspendStateMachine.doResumeWithFlag: invokeSuspend saves the resume value
 * in result, sets the sign bit of state and calls that static method with delegate, false and
 * itself. The flag argument passed from here is always false. Fields owner, flag and pending are
 * neither read nor written in this class.
 */
package app.continuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlaggedContinuation extends ContinuationImpl {
    public final SuspendStateMachine delegate;
    public SuspendStateMachine owner;
    public Object result;
    public int state;
    public boolean flag;
    public PendingState pending;

    public FlaggedContinuation(SuspendStateMachine suspendStateMachine, Continuation continuation) {
        super(continuation);
        this.delegate = suspendStateMachine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        SuspendStateMachine suspendStateMachine = this.delegate;
        return SuspendStateMachine.doResumeWithFlag(suspendStateMachine, false, this);
    }
}
