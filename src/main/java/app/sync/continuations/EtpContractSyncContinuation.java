/*
 * Holds the saved state of a suspended EtpContractSynWorker.doWork call, and resumes that call by
 * passing itself back in.
 */
package app.sync.continuations;

import com.akamai.android.calviren.core.sync.workers.EtpContractSynWorker;

public final class EtpContractSyncContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public final EtpContractSynWorker worker;

    public EtpContractSyncContinuation(EtpContractSynWorker etpcontractsynworker, kotlin.coroutines.jvm.internal.ContinuationImpl continuationimpl) {
        super(continuationimpl);
        worker = etpcontractsynworker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit marks this call as a resume while the low bits keep the saved
        // state.
        label = label | 0x80000000;
        return worker.doWork(this);
    }
}
