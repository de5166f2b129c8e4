/*
 * Sets the ETP config sync time of a ClientPolicy as a one-argument suspend transform: invoke
 * binds the current policy to a new instance through create, and invokeSuspend copies it into a
 * builder, sets only that field and returns the built policy. invokeSuspend never suspends.
 */
package app.policy;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetEtpConfigSyncAtAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    /**
     * The long written by setEtpConfigSyncAt, stored unchanged; create passes it on to each new
     * instance.
     */
    public final long value;

    public SetEtpConfigSyncAtAction(long j8, Continuation continuation) {
        super(2, continuation);
        this.value = j8;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ClientPolicy clientPolicy = (ClientPolicy) obj;
        return ((SetEtpConfigSyncAtAction) create(clientPolicy, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object builder, Continuation continuation) {
        SetEtpConfigSyncAtAction setEtpConfigSyncAtAction = new SetEtpConfigSyncAtAction(this.value, continuation);
        setEtpConfigSyncAtAction.builder = builder;
        return setEtpConfigSyncAtAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ClientPolicyBuilder policyBuilder = (ClientPolicyBuilder) ((ClientPolicy) this.builder).toBuilder();
        // Every other field keeps its value from the incoming policy.
        policyBuilder.setEtpConfigSyncAt(this.value);
        return (ClientPolicy) policyBuilder.build();
    }
}
