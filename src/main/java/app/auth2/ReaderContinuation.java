/*
 * Holds the suspended state of FlowCollectorWrapper.collect: the label and the value delivered on
 * resumption.
 */
package app.auth2;

import app.eaa.signal.FlowCollectorWrapper;

public final class ReaderContinuation extends W5.c_2 {

    public int label;
    public Object result;
    public final FlowCollectorWrapper source;

    public ReaderContinuation(FlowCollectorWrapper flowCollectorWrapper, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.source = flowCollectorWrapper;
    }

    @Override
    public final Object o(Object obj) {
        this.result = obj;
        // Flags label's top bit, then re-enters collect with a null collector argument and this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}
