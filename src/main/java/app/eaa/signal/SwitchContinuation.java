package app.eaa.signal;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for SignalForwarder.sendEaaSignalWithId; delegate, name and tag keep values
 * needed after resuming.
 */
public final class SwitchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public SignalForwarder delegate;
    public String name;
    public String tag;
    public final SignalForwarder owner;

    public SwitchContinuation(SignalForwarder signalForwarder, ContinuationImpl continuationimpl) {
        super(continuationimpl);
        owner = signalForwarder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Resumption re-enters with null arguments, so everything needed later must sit in these
        // fields.
        label |= 0x80000000;
        return owner.sendEaaSignalWithId(null, null, this);
    }
}
