/*
 * Saves the progress of a suspended SyncEtpConfigsWorker.doWork call and re-enters doWork with
 * itself when it is resumed.
 */
package app.sync.continuations;

import com.akamai.android.calviren.core.sync.workers.SyncEtpConfigsWorker;

public final class SyncEtpConfigsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SyncEtpConfigsWorker worker;

    public SyncEtpConfigsContinuation(SyncEtpConfigsWorker syncetpconfigsworker, kotlin.coroutines.jvm.internal.ContinuationImpl continuationimpl) {
        super(continuationimpl);
        worker = syncetpconfigsworker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resumption; the low bits of label keep the stored suspension point.
        label = label | 0x80000000;
        return worker.doWork(this);
    }
}
