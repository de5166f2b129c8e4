/*
 * Resets a ClientPolicy to defaults as a one-argument suspend transform. invoke takes the current
 * policy, create binds it to a new instance, and invokeSuspend copies it into a builder,
 * overwrites a fixed set of fields and returns the built policy. invokeSuspend never suspends, so
 * invoke always returns the new ClientPolicy and never COROUTINE_SUSPENDED.
 */
package app.policy;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ResetSettingsAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The incoming ClientPolicy, set by create; invokeSuspend casts it, so it must be a
     * ClientPolicy before invokeSuspend runs.
     */
    public Object builder;

    public ResetSettingsAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ClientPolicy clientPolicy = (ClientPolicy) obj;
        // Each call runs on a new instance from create, so this object can be invoked for several
        // policies without their inputs mixing.
        return ((ResetSettingsAction) create(clientPolicy, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object builder, Continuation continuation) {
        ResetSettingsAction resetSettingsAction = new ResetSettingsAction(2, continuation);
        resetSettingsAction.builder = builder;
        return resetSettingsAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Fields not set below keep the values they had in the incoming policy.
        ClientPolicyBuilder policyBuilder = (ClientPolicyBuilder) ((ClientPolicy) this.builder).toBuilder();
        policyBuilder.setPolicyUpdatedAt(0L);
        policyBuilder.setLastSignalDate(0L);
        policyBuilder.clearOnPremises();
        policyBuilder.setIdpBase("");
        policyBuilder.setUsername("");
        policyBuilder.clearMinLoggingLevel();
        policyBuilder.setDpsEndpoint1("");
        policyBuilder.setDpsEndpoint2("");
        policyBuilder.setAuthorizationEndpoint("");
        policyBuilder.setTokenEndpoint("");
        // Binding-required is the one flag reset to true; the other flags go to false, the
        // timestamps to 0 and the strings to empty.
        policyBuilder.setBindingRequired(true);
        policyBuilder.setEtpIdpEnabled(false);
        policyBuilder.setEtpUcsEnabled(FeatureState.UNDEFINED);
        policyBuilder.setEtpDisabledByUser(false);
        policyBuilder.setEaaDisabledByUser(false);
        policyBuilder.setEtpPolicySyncAt(0L);
        policyBuilder.setEtpConfigSyncAt(0L);
        policyBuilder.setAnswerXTokenExpiry(0L);
        policyBuilder.setDebugLogging(false);
        policyBuilder.setReportSentAt(0L);
        return (ClientPolicy) policyBuilder.build();
    }
}
