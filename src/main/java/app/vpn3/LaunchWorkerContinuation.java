/*
 * State holder for LaunchVpnServiceWorker.launch while that call is suspended. On resume it stores
 * the result, flags the label as resumed and calls launch again with itself, so that the worker
 * picks up where it stopped.
 */
package app.vpn3;

import com.akamai.android.calviren.core.vpn.service.LaunchVpnServiceWorker;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LaunchWorkerContinuation extends ContinuationImpl {
    public Object result;
    public final LaunchVpnServiceWorker worker;
    public int label;

    public LaunchWorkerContinuation(LaunchVpnServiceWorker worker, ContinuationImpl completion) {
        super(completion);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.worker.launch(this);
    }
}
