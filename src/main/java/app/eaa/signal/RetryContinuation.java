package app.eaa.signal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for a FlowCollectorWrapper.emit call; only the label and the resumed result are
 * kept.
 */
public final class RetryContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollectorWrapper owner;

    public RetryContinuation(FlowCollectorWrapper watcher, Continuation continuation) {
        super(continuation);
        owner = watcher;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags a resumption, e.g. label 1 becomes 0x80000001.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
