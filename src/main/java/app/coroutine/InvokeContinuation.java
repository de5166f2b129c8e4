/*
 * Holds the suspension state for EtpConfigRepository.hasConnectorId. Resuming stores the result,
 * flags label and calls hasConnectorId again with this object.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InvokeContinuation extends ContinuationImpl {
    public final EtpConfigRepository owner;
    public Object result;
    public int label;

    public InvokeContinuation(EtpConfigRepository owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasConnectorId(this);
    }
}
