package app.eaa.signal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspension state for a ResumeDispatch.emit call; only the label and the resumed result are kept.
 */
public final class LoaderContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final ResumeDispatch owner;

    public LoaderContinuation(ResumeDispatch resumedispatch, Continuation continuation) {
        super(continuation);
        owner = resumedispatch;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit marks a resumption, e.g. label 1 becomes 0x80000001.
        label |= 0x80000000;
        return owner.emit(null, this);
    }
}
