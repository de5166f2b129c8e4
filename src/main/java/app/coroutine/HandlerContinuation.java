/*
 * Holds the suspension state for the static EtpConfigRepository.disableEtpIfEnabled. On resume it
 * stores the result, sets the sign bit of label and calls that method again with the same owner
 * and this object.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HandlerContinuation extends ContinuationImpl {
    public Object result;
    public final EtpConfigRepository owner;
    public EtpConfigRepository caller;

    public int label;

    public HandlerContinuation(EtpConfigRepository owner, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EtpConfigRepository.disableEtpIfEnabled(this.owner, this);
    }
}
