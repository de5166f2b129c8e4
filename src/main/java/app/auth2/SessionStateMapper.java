/*
 * Turns an AuthSession plus a no-session-required flag into a SessionState inside a three-argument
 * suspend lambda. invoke copies both inputs onto a new instance and immediately calls its
 * invokeSuspend with Unit. That method picks one of four states from the flag and two AppUtils
 * checks.
 */
package app.auth2;

import app.model.auth.AuthSession;

import app.session.SessionState;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.util.AppUtils;

import kotlin.jvm.functions.Function3;

import kotlin.Unit;

public final class SessionStateMapper extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public AuthSession session;
    public boolean isNoSessionRequired;

    @Override
    public final Object invoke(Object sessionArg, Object noSessionArg, Object completionArg) {
        AuthSession session = (AuthSession) sessionArg;
        boolean booleanValue = (Boolean) noSessionArg;
        Continuation completion = (Continuation) completionArg;
        // A fresh instance per call keeps each call's session and flag apart, and arity 3 matches
        // the three invoke parameters.
        SessionStateMapper mapper = new SessionStateMapper(3, completion);
        mapper.session = session;
        mapper.isNoSessionRequired = booleanValue;
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        w3.a_2.W(result);
        AuthSession current = this.session;
        // The order of checks sets precedence. The flag wins over any session; then a session that
        // isSessionOpen rejects is SESSION_CLOSED; only an open session reaches the expiry test.
        // For example, flag true with a closed session gives NO_SESSION_REQUIRED.
        if (this.isNoSessionRequired) {
            return SessionState.NO_SESSION_REQUIRED;
        }
        if (!AppUtils.isSessionOpen(current)) {
            return SessionState.SESSION_CLOSED;
        }
        return AppUtils.isRequiredAndFilled(current) ? SessionState.SESSION_EXPIRED : SessionState.SESSION_VALID;
    }

    public SessionStateMapper(int arity, Continuation completion) {
        super(arity, completion);
    }
}
