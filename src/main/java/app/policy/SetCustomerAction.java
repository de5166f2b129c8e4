/*
 * Writes two strings into a ClientPolicy as a one-argument suspend transform: invoke binds the
 * current policy to a new instance through create, and invokeSuspend copies it into a builder,
 * sets the two fields and returns the built policy. invokeSuspend never suspends.
 */
package app.policy;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetCustomerAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    /**
     * Written by setDpsEndpoint1 in invokeSuspend.
     */
    public final String customerId;
    /**
     * Written by setDpsEndpoint2 in invokeSuspend.
     */
    public final String customerName;

    public SetCustomerAction(String str, String str2, Continuation continuation) {
        super(2, continuation);
        this.customerId = str;
        this.customerName = str2;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ClientPolicy clientPolicy = (ClientPolicy) obj;
        return ((SetCustomerAction) create(clientPolicy, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object builder, Continuation continuation) {
        // Both strings are passed on so that each copy writes the same pair.
        SetCustomerAction setCustomerAction = new SetCustomerAction(this.customerId, this.customerName, continuation);
        setCustomerAction.builder = builder;
        return setCustomerAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Only the two DPS endpoint fields change; the rest keep the values they had in the
        // incoming policy.
        ClientPolicyBuilder policyBuilder = (ClientPolicyBuilder) ((ClientPolicy) this.builder).toBuilder();
        String str = this.customerId;
        policyBuilder.setDpsEndpoint1(str);
        String str2 = this.customerName;
        policyBuilder.setDpsEndpoint2(str2);
        return (ClientPolicy) policyBuilder.build();
    }
}
