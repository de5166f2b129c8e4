/*
 * Holds the resume state of a SessionManager.resetSettings call; on resumption it stores the
 * result and calls resetSettings again with itself.
 */
package app.policy;

import app.hostnames.SessionManager;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetSettingsContinuation extends ContinuationImpl {
    public final SessionManager delegate;
    public int label;
    public Object result;

    public ResetSettingsContinuation(SessionManager sessionManager, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = sessionManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label is the Kotlin coroutine mark that this call resumes a
        // suspended run rather than starting one.
        this.label |= Integer.MIN_VALUE;
        return this.delegate.resetSettings(this);
    }
}
