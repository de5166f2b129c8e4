package app.eaa.signal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for a FlowCollectorWrapper.emit call; result holds the value this continuation
 * resumed with.
 */
public final class StopContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollectorWrapper owner;

    public StopContinuation(FlowCollectorWrapper flowcollectorwrapper, Continuation continuation) {
        super(continuation);
        owner = flowcollectorwrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit flags a resumption, e.g. label 1 becomes 0x80000001.
        label |= 0x80000000;
        return owner.emit(null, this);
    }
}
