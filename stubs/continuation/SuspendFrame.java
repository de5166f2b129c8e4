package continuation;

import kotlin.coroutines.Continuation;

/**
 * Stand-in under a made-up name: kotlin.coroutines.jvm.internal.ContinuationImpl, with
 * invokeSuspend named resume. Extends the real class; invokeSuspend hands on to resume.
 */
public abstract class SuspendFrame extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuspendFrame(Continuation completion) {
        super(completion);
    }

    /** invokeSuspend under its made-up name. */
    public abstract Object resume(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return resume(result);
    }
}
