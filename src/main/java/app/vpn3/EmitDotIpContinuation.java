/*
 * Suspend lambda that logs each DotResponse it receives and stores it in
 * GlobalState.connectionType, where the latest value replaces the earlier one. invoke gets a fresh
 * instance with the value attached through create, then runs invokeSuspend on it directly. Nothing
 * suspends, so both return Unit.
 */
package app.vpn3;

import app.dns2.GlobalState;
import app.etp2.DotResponse;
import app.util2.AppUtilsKt;
import app.util3.ComposeUtils;
import kotlin.Unit;
import continuations.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import logging.LogTags;

public final class EmitDotIpContinuation extends SuspendLambda implements Function2 {
    /**
     * Set by create before invokeSuspend runs, which casts it to DotResponse.
     */
    public Object value;

    public EmitDotIpContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A failed resume result is rethrown before the stored value is used.
        ComposeUtils.throwOnFailure($result);
        DotResponse connectionType = (DotResponse) this.value;
        AppUtilsKt.infoEtp(LogTags.log, "EMITTING DOT IP: " + connectionType);
        GlobalState.connectionType = connectionType;
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        EmitDotIpContinuation emitDotIpContinuation = new EmitDotIpContinuation(2, completion);
        emitDotIpContinuation.value = value;
        return emitDotIpContinuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        DotResponse response = (DotResponse) value;
        EmitDotIpContinuation continuation = (EmitDotIpContinuation) create((Continuation) completion, response);
        continuation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
