/*
 * Holds the result and step label for a suspended SessionManager.enableEtp call, and re-enters
 * that method with itself whenever o runs.
 */
package app.policy;

import app.hostnames.SessionManager;

public final class EnableEtpContinuation extends W5.c_2 {
    public Object result;
    public int label;
    public final SessionManager service;
    public EnableEtpContinuation(SessionManager service, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // Setting the sign bit keeps the low bits, so label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        return this.service.enableEtp(this);
    }
}
