/*
 * Sets etpPolicySyncAt on a ClientPolicy to the long captured at construction. j casts the
 * incoming state and calls m, which builds a fresh lambda carrying the same value and that policy,
 * so this instance never holds one. o then writes the value through the policy's builder and
 * returns b()'s result as a ClientPolicy.
 */
package app.policy;

import kotlin.ResultKt;

public final class EtpPolicySyncLambda extends W5.i_2 implements d6.e_2 {
    public Object state;
    public final long value;
    public EtpPolicySyncLambda(long value, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Object j(Object state, Object completion) {
        ClientPolicy policy = (ClientPolicy)state;
        EtpPolicySyncLambda action = (EtpPolicySyncLambda)m((kotlin.coroutines.Continuation)completion, policy);
        return action.o(P5.A_2.a);
    }

    @Override
    public final kotlin.coroutines.Continuation m(kotlin.coroutines.Continuation completion, Object state) {
        EtpPolicySyncLambda lambda = new EtpPolicySyncLambda(this.value, completion);
        lambda.state = state;
        return lambda;
    }

    @Override
    public final Object o(Object result) {

        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;

        // A failed Kotlin Result is rethrown here before the policy is touched.
        ResultKt.throwOnFailure(result);
        ClientPolicy policy = (ClientPolicy)this.state;
        Object builderObj = policy.m();
        ClientPolicyBuilder builder = (ClientPolicyBuilder)builderObj;
        // Any long is accepted, including 0 and negative values.
        builder.setEtpPolicySyncAt(this.value);
        return (ClientPolicy)builder.b();
    }
}
