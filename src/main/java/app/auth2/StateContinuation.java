/*
 * Continuation for TryToActivateEpmsCertificateIfNotUseCase.tryActivate. invokeSuspend saves the
 * resumed value in result and re-enters tryActivate on the owner.
 */
package app.auth2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public TryToActivateEpmsCertificateIfNotUseCase stateFlow;
    public Object result;
    public int label;
    public final TryToActivateEpmsCertificateIfNotUseCase owner;

    public StateContinuation(TryToActivateEpmsCertificateIfNotUseCase owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as a resumption.
        this.label |= 0x80000000;
        // tryActivate takes only the continuation, so this object's fields are all that is handed
        // back on resumption.
        return this.owner.tryActivate(this);
    }
}
