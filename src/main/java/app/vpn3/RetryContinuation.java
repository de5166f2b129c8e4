/*
 * Resume point for PostureSignalTask.execute. When resumed it stores the result, flags the label
 * and calls execute again with itself, so that the task continues from where it suspended rather
 * than starting over.
 */
package app.vpn3;

import app.deviceinfo.PostureSignalTask;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PostureSignalTask task;

    public RetryContinuation(PostureSignalTask task, Continuation completion) {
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
