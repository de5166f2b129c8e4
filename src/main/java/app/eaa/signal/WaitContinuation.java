package app.eaa.signal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for a FlowCollectorWrapper.emit call; the resumed value is kept in result.
 */
public final class WaitContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollectorWrapper owner;

    public WaitContinuation(FlowCollectorWrapper watcher, Continuation continuation) {
        super(continuation);
        owner = watcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, e.g. label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
