/*
 * Holds the result and step label for a suspended SessionManager.setEtpUcsEnabled call, and
 * re-enters that method with false and itself whenever o runs.
 */
package app.policy;

import app.hostnames.SessionManager;

public final class BooleanCallContinuation extends W5.c_2 {
    public Object result;
    public int label;
    public final SessionManager service;
    public BooleanCallContinuation(SessionManager service, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        // Setting the sign bit keeps the low bits intact, so label 1 becomes 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return this.service.setEtpUcsEnabled(false, this);
    }
}
