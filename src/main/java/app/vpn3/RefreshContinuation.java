/*
 * Continuation that carries PostureSignalTask.execute across a suspension. On resume it saves the
 * result, flags the label as resumed and calls execute again with itself, so that the task carries
 * on from the state it saved.
 */
package app.vpn3;

import app.deviceinfo.PostureSignalTask;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RefreshContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PostureSignalTask task;

    public RefreshContinuation(PostureSignalTask task, Continuation completion) {
        super(completion);
        this.task = task;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.task.execute(null, this);
    }
}
