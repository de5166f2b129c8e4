/*
 * Holds the resume state of a SessionManager.setSettingsStrings call and calls it again with
 * itself when resumed.
 */
package app.policy;

import app.hostnames.SessionManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetSettingsStringsContinuation extends ContinuationImpl {
    public final SessionManager delegate;
    public int label;
    public Object result;

    public SetSettingsStringsContinuation(SessionManager sessionManager, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is the Kotlin coroutine mark that this call is a resumption, so
        // the callee continues from saved state rather than from the start.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.setSettingsStrings(null, null, null, null, false, this);
    }
}
