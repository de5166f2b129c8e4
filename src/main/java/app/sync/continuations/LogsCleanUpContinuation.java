/*
 * Stores the state of a suspended LogsCleanUpWorker.doWork call so that the worker can continue
 * once a result arrives.
 */
package app.sync.continuations;

import com.akamai.android.calviren.core.sync.workers.LogsCleanUpWorker;

public final class LogsCleanUpContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final LogsCleanUpWorker worker;

    public LogsCleanUpContinuation(LogsCleanUpWorker logscleanupworker, kotlin.coroutines.jvm.internal.ContinuationImpl continuationimpl) {
        super(continuationimpl);
        worker = logscleanupworker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // ORing in the sign bit flags a resumption; the lower bits of label still hold the state.
        label = label | 0x80000000;
        return worker.doWork(this);
    }
}
