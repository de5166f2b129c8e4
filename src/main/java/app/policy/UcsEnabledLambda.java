package app.policy;

import app.util3.ComposeUtils;

/**
 * Policy transform that sets ETP UCS from enabled.
 */
public final class UcsEnabledLambda extends W5.i_2 implements d6.e_2 {
    public Object state;
    public final boolean enabled;
    public UcsEnabledLambda(boolean enabled, U5.c_2 completion) {
        this.enabled = enabled;
        super(2, completion);
    }

    @Override
    public final Object j(Object policy, Object completion) {
        ClientPolicy clientPolicy = (ClientPolicy) policy;
        return ((UcsEnabledLambda) m((U5.c_2) completion, clientPolicy)).o(P5.A_2.a);
    }

    @Override
    public final U5.c_2 m(U5.c_2 completion, Object state) {
        // enabled is final, so it has to be passed on here, or the per-call copy would not carry
        // the caller's flag.
        UcsEnabledLambda lambda = new UcsEnabledLambda(this.enabled, completion);
        lambda.state = state;
        return lambda;
    }

    @Override
    public final Object o(Object result) {
        V5.a_2 coroutineSingletons = V5.a_2.COROUTINE_SUSPENDED;

        ComposeUtils.throwIfFailure(result);
        ClientPolicy clientPolicy = (ClientPolicy) this.state;
        Object builderObj = clientPolicy.m();
        ClientPolicyBuilder builder = (ClientPolicyBuilder) builderObj;
        // true stores ENABLED (1) and false stores DISABLED (2). UNDEFINED (0) is never written
        // through this lambda.
        builder.setEtpUcsEnabled(this.enabled ? FeatureState.ENABLED : FeatureState.DISABLED);
        return (ClientPolicy) builder.b();
    }
}
