package continuations;

import kotlin.coroutines.Continuation;

/**
 * Stand-in under a made-up name: kotlin.coroutines.jvm.internal.SuspendLambda, whose
 * create(value, completion) the files declare as create(completion, value). Extends the real class,
 * so a subclass runs on the real coroutine machinery; the real create hands on to the swapped one.
 *
 * The type parameter T is not used: the files extend the raw type, whose supertypes are then erased
 * too, so a subclass can also implement a raw kotlin.jvm.functions interface (javac would refuse
 * the raw interface next to SuspendLambda's Function<Object>).
 */
public abstract class SuspendLambda<T> extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }

    public SuspendLambda(int arity) {
        super(arity);
    }

    /** create(value, completion) with the arguments swapped. */
    public abstract Continuation create(Continuation completion, Object value);

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return create(completion, value);
    }
}
