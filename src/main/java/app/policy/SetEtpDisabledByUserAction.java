/*
 * Sets the ETP-disabled-by-user flag of a ClientPolicy as a one-argument suspend transform: invoke
 * binds the current policy to a new instance through create, and invokeSuspend copies it into a
 * builder, sets only that flag and returns the built policy. invokeSuspend never suspends.
 */
package app.policy;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetEtpDisabledByUserAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    /**
     * The value written by setEtpDisabledByUser; create passes it on to each new instance.
     */
    public final boolean flag;

    public SetEtpDisabledByUserAction(boolean z8, Continuation continuation) {
        super(2, continuation);
        this.flag = z8;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ClientPolicy clientPolicy = (ClientPolicy) obj;
        return ((SetEtpDisabledByUserAction) create(clientPolicy, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object builder, Continuation continuation) {
        SetEtpDisabledByUserAction setEtpDisabledByUserAction = new SetEtpDisabledByUserAction(this.flag, continuation);
        setEtpDisabledByUserAction.builder = builder;
        return setEtpDisabledByUserAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ClientPolicyBuilder policyBuilder = (ClientPolicyBuilder) ((ClientPolicy) this.builder).toBuilder();
        // Every other field keeps its value from the incoming policy.
        policyBuilder.setEtpDisabledByUser(this.flag);
        return (ClientPolicy) policyBuilder.build();
    }
}
