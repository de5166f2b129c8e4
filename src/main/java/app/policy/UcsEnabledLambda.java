/*
 * Sets etpUcsEnabled on a ClientPolicy from the boolean captured at construction. j casts the
 * incoming state and calls m, which makes a new lambda with the same flag and that policy. Its o
 * rethrows a failed result, writes the state through the policy's builder and returns b()'s result
 * as a ClientPolicy.
 */
package app.policy;

import kotlin.ResultKt;

public final class UcsEnabledLambda extends W5.i_2 implements d6.e_2 {
    public Object state;
    public final boolean enabled;
    public UcsEnabledLambda(boolean enabled, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
    }

    @Override
    public final Object j(Object policy, Object completion) {
        ClientPolicy clientPolicy = (ClientPolicy) policy;
        return ((UcsEnabledLambda) m((kotlin.coroutines.Continuation) completion, clientPolicy)).o(P5.A_2.a);
    }

    @Override
    public final kotlin.coroutines.Continuation m(kotlin.coroutines.Continuation completion, Object state) {
        UcsEnabledLambda lambda = new UcsEnabledLambda(this.enabled, completion);
        lambda.state = state;
        return lambda;
    }

    @Override
    public final Object o(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result);
        ClientPolicy clientPolicy = (ClientPolicy) this.state;
        Object builderObj = clientPolicy.m();
        ClientPolicyBuilder builder = (ClientPolicyBuilder) builderObj;
        // true stores ENABLED (1) and false stores DISABLED (2); UNDEFINED and UNRECOGNIZED are
        // never chosen here, so the setter's IllegalArgumentException cannot be raised.
        builder.setEtpUcsEnabled(this.enabled ? FeatureState.ENABLED : FeatureState.DISABLED);
        return (ClientPolicy) builder.b();
    }
}
