package app.repository;

/**
 * The combine transform of AppComponent.provideEtpDnsRepository (kind 3, arity 1 as the decompiled
 * lambda's constructor gives them): the latest ETP policy state and the latest stored DNS protocol,
 * handed on together as a pair.
 */
public final class CombineTransform implements kotlin.jvm.functions.Function3<Object, Object, kotlin.coroutines.Continuation<? super Object>, Object> {
    public final int kind;

    public CombineTransform(int kind, kotlin.coroutines.Continuation<?> completion, int arity) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object policyState, Object protocol, kotlin.coroutines.Continuation<? super Object> completion) {
        return new kotlin.Pair<>(policyState, protocol);
    }
}
