package W5;

import kotlin.coroutines.Continuation;

/**
 * Stand-in under the decompiler's name: kotlin.coroutines.jvm.internal.SuspendLambda, whose
 * invokeSuspend R8 renamed to o and create(value, completion) to m(completion, value). Extends the
 * real class, so a subclass runs on the real coroutine machinery (createCoroutine calls create).
 *
 * The type parameter T is not used: the files extend the raw type, whose supertypes are then erased
 * too, so a subclass can also implement a raw kotlin.jvm.functions interface (javac would refuse
 * the raw interface next to SuspendLambda's Function<Object>).
 */
public abstract class i_2<T> extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public i_2(int arity, Continuation completion) {
        super(arity, completion);
    }

    public i_2(int arity) {
        super(arity);
    }

    /** invokeSuspend under its obfuscated name. */
    public abstract Object o(Object result);

    /** create(value, completion) under its obfuscated name, with the arguments swapped. */
    public abstract Continuation m(Continuation completion, Object value);

    @Override
    protected final Object invokeSuspend(Object result) {
        return o(result);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return m(completion, value);
    }
}
