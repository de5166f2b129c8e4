/*
 * Keeps the pending result and state of a suspended PolicyDocumentSyncWorker.doWork call, then
 * resumes doWork with this same object.
 */
package app.sync.continuations;

import com.akamai.android.calviren.core.sync.workers.PolicyDocumentSyncWorker;

public final class PolicyDocumentSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final PolicyDocumentSyncWorker worker;

    public PolicyDocumentSyncContinuation(PolicyDocumentSyncWorker policydocumentsyncworker, kotlin.coroutines.jvm.internal.ContinuationImpl continuationimpl) {
        super(continuationimpl);
        worker = policydocumentsyncworker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The high bit marks the call as resumed, and the remaining bits of label are kept as they
        // were.
        label = label | 0x80000000;
        return worker.doWork(this);
    }
}
