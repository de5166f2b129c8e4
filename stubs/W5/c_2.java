package W5;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

/**
 * Stand-in under the decompiler's name: kotlin.coroutines.jvm.internal.ContinuationImpl, whose
 * invokeSuspend R8 renamed to o. Extends the real class, so a subclass runs on the real coroutine
 * machinery; invokeSuspend hands on to o.
 */
public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }

    public c_2(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    /** invokeSuspend under its obfuscated name. */
    public abstract Object o(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return o(result);
    }
}
