package app.eaa.signal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for SignalForwarder.getClientId; it has no saved locals beyond the result.
 */
public final class ValueContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final SignalForwarder owner;

    public ValueContinuation(SignalForwarder signalForwarder, ContinuationImpl continuationimpl) {
        super(continuationimpl);
        owner = signalForwarder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit flags a resumption, e.g. label 2 becomes 0x80000002.
        label |= 0x80000000;
        return owner.getClientId(this);
    }
}
