/*
 * Carries the suspended state of SendDevicePostureSignalWorker.doWork; invokeSuspend stores the
 * incoming result and re-enters doWork with this continuation.
 */
package app.sync.continuations;

import com.akamai.android.calviren.core.sync.workers.SendDevicePostureSignalWorker;

public final class SendPostureSignalContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final SendDevicePostureSignalWorker worker;

    public SendPostureSignalContinuation(SendDevicePostureSignalWorker senddeviceposturesignalworker, kotlin.coroutines.jvm.internal.ContinuationImpl continuationimpl) {
        super(continuationimpl);
        worker = senddeviceposturesignalworker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit signals a resumed call; the lower bits still identify where doWork had
        // stopped.
        label = label | 0x80000000;
        return worker.doWork(this);
    }
}
