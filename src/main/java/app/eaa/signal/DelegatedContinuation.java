package app.eaa.signal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for SignalForwarder.sendEaaSignal; delegate and tag keep values needed after a
 * suspension point.
 */
public final class DelegatedContinuation extends ContinuationImpl {
    public SignalForwarder delegate;
    public String tag;
    public int label;
    public Object result;
    public final SignalForwarder owner;

    public DelegatedContinuation(SignalForwarder signalForwarder, ContinuationImpl continuationimpl) {
        super(continuationimpl);
        owner = signalForwarder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resumption rather than a fresh call, e.g. label 1 becomes
        // 0x80000001.
        label |= 0x80000000;
        return owner.sendEaaSignal(null, this);
    }
}
