/*
 * Sets the AnswerX token expiry of a ClientPolicy as a one-argument suspend transform: invoke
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

public final class SetTimestampAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object builder;
    /**
     * The long written by setAnswerXTokenExpiry, stored unchanged; create passes it on.
     */
    public final long timestamp;

    public SetTimestampAction(long j8, Continuation continuation) {
        super(2, continuation);
        this.timestamp = j8;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        ClientPolicy clientPolicy = (ClientPolicy) obj;
        return ((SetTimestampAction) create(clientPolicy, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object builder, Continuation continuation) {
        SetTimestampAction setTimestampAction = new SetTimestampAction(this.timestamp, continuation);
        setTimestampAction.builder = builder;
        return setTimestampAction;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        ClientPolicyBuilder policyBuilder = (ClientPolicyBuilder) ((ClientPolicy) this.builder).toBuilder();
        // Every other field keeps its value from the incoming policy.
        policyBuilder.setAnswerXTokenExpiry(this.timestamp);
        return (ClientPolicy) policyBuilder.build();
    }
}
