/*
 * Turns a ClientPolicy into the one that b() yields after its builder sets etpIdpEnabled to true
 * and etpUcsEnabled to ENABLED. j casts the incoming state and goes through m, which makes a fresh
 * lambda holding that policy. It then runs o with P5.A_2.a.
 */
package app.policy;

import kotlin.ResultKt;

public final class EnableUcsLambda extends W5.i_2 implements d6.e_2 {
    public Object state;

    public EnableUcsLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object j(Object policy, Object completion) {
        ClientPolicy clientPolicy = (ClientPolicy) policy;
        return ((EnableUcsLambda) m((kotlin.coroutines.Continuation) completion, clientPolicy)).o(P5.A_2.a);
    }

    @Override
    public final kotlin.coroutines.Continuation m(kotlin.coroutines.Continuation completion, Object state) {
        // The new lambda is always made with arity 2, whatever arity this one was given.
        EnableUcsLambda lambda = new EnableUcsLambda(2, completion);
        lambda.state = state;
        return lambda;
    }

    @Override
    public final Object o(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        // throwOnFailure throws the exception held in a failed Kotlin Result and otherwise does
        // nothing.
        ResultKt.throwOnFailure(result);
        ClientPolicy clientPolicy = (ClientPolicy) this.state;
        Object builderObj = clientPolicy.m();
        ClientPolicyBuilder builder = (ClientPolicyBuilder) builderObj;
        builder.setEtpIdpEnabled(true);
        // ENABLED has number 1, so the stored value is 1 and the UNRECOGNIZED check never fires.
        builder.setEtpUcsEnabled(FeatureState.ENABLED);
        return (ClientPolicy) builder.b();
    }
}
