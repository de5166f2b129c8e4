package app.eaa.signal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowCollectorWrapper owner;

    public ReadContinuation(FlowCollectorWrapper flowcollectorwrapper, Continuation continuation) {
        super(continuation);
        owner = flowcollectorwrapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= 0x80000000;
        return owner.emit(null, this);
    }
}
