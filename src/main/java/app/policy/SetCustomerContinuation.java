/*
 * Holds the resume state of a SessionManager.setCustomer call and calls it again with itself when
 * resumed.
 */
package app.policy;

import app.hostnames.SessionManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetCustomerContinuation extends ContinuationImpl {
    public final SessionManager delegate;
    public int label;
    public Object result;

    public SetCustomerContinuation(SessionManager sessionManager, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is the Kotlin coroutine mark that this call is a resumption, not a
        // fresh start.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.setCustomer(null, null, this);
    }
}
