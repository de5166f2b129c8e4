package app.eaa.signal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for a FlowCollectorWrapper.emit call; result holds the value this continuation
 * resumed with.
 */
public final class StartContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollectorWrapper owner;

    public StartContinuation(FlowCollectorWrapper flowcollectorwrapper, Continuation continuation) {
        super(continuation);
        owner = flowcollectorwrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resumption, e.g. label 2 becomes 0x80000002.
        label |= 0x80000000;
        return owner.emit(null, this);
    }
}
