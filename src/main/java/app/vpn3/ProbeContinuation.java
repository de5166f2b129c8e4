/*
 * Continuation used while EtpModeCollector.syncEpmsAndInventory is suspended. On resume it keeps
 * the result, flags the label as resumed and calls syncEpmsAndInventory again with itself, so that
 * the method can continue from its saved state.
 */
package app.vpn3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ProbeContinuation extends ContinuationImpl {
    public EtpModeCollector probe;
    public Object result;
    public final EtpModeCollector collector;
    public int label;

    public ProbeContinuation(EtpModeCollector collector, Continuation completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.collector.syncEpmsAndInventory(null, this);
    }
}
