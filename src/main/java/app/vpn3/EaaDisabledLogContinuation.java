/*
 * Runs once for each Settings2 value handed to it. create builds a fresh instance holding that
 * value, and invoke runs the new instance's body at once. Because the body never suspends, both
 * paths end with Unit.
 */
package app.vpn3;

import app.dns2.GlobalState;
import app.util2.AppUtilsKt;
import app.util3.ComposeUtils;
import app.ztc.model.Settings2;
import kotlin.Unit;
import continuations.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import logging.LogTags;

/**
 * Flow step that copies eaaDisabledInUserSettings from each Settings2 into GlobalState.paused
 * and logs it first.
 */
public final class EaaDisabledLogContinuation extends SuspendLambda implements Function2 {
    /**
     * Filled in by create; invokeSuspend casts it to Settings2, so it must be set before the body
     * runs.
     */
    public Object value;

    public EaaDisabledLogContinuation(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // A resume that carries a failure is rethrown here, so a failed result never reaches the
        // cast below.
        ComposeUtils.throwOnFailure($result);
        Settings2 settings = (Settings2) this.value;
        AppUtilsKt.infoEaa(LogTags.log, "EMITTING EAA DISABLED: " + settings.eaaDisabledInUserSettings);
        GlobalState.paused = settings.eaaDisabledInUserSettings;
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        // A fresh instance per value keeps concurrent invocations from sharing value; arity 2
        // matches the two parameters of Function2.
        EaaDisabledLogContinuation eaaDisabledLogContinuation = new EaaDisabledLogContinuation(2, completion);
        eaaDisabledLogContinuation.value = value;
        return eaaDisabledLogContinuation;
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        Settings2 settings = (Settings2) value;
        EaaDisabledLogContinuation continuation = (EaaDisabledLogContinuation) create((Continuation) completion, settings);
        // The body is run directly with Unit as its result, so no dispatcher is involved.
        continuation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
