/*
 * Holds the result and step label for a suspended SessionManager.setReportSentAt call, and
 * re-enters that method with 0L and itself whenever o runs.
 */
package app.policy;

import app.hostnames.SessionManager;

public final class LongCallContinuation3 extends W5.c_2 {
    public Object result;
    public int label;
    public final SessionManager service;
    public LongCallContinuation3(SessionManager service, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object o(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.service.setReportSentAt(0L, this);
    }
}
