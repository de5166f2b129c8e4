/*
 * Resumes a suspended SendUcsInventoryWorker.doWork call, holding its last result and state label
 * between suspensions.
 */
package app.sync.continuations;

import com.akamai.android.calviren.core.sync.workers.SendUcsInventoryWorker;

public final class SendUcsInventoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SendUcsInventoryWorker worker;

    public SendUcsInventoryContinuation(SendUcsInventoryWorker senducsinventoryworker, kotlin.coroutines.jvm.internal.ContinuationImpl continuationimpl) {
        super(continuationimpl);
        worker = senducsinventoryworker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Flagging the top bit tells the resumed call apart, while the other bits of label stay as
        // saved.
        label = label | 0x80000000;
        return worker.doWork(this);
    }
}
