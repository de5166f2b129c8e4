package app.eaa.signal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for one FlowCollectorWrapper.emit call; the resumed value is kept in result.
 */
public final class CollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollectorWrapper owner;

    public CollectContinuation(FlowCollectorWrapper flowcollectorwrapper, Continuation continuation) {
        super(continuation);
        owner = flowcollectorwrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Resumption re-enters emit with a null value, so the state has to live in these fields.
        label |= 0x80000000;
        return owner.emit(null, this);
    }
}
