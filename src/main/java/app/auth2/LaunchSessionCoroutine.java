/*
 * Two-argument coroutine body started by SessionRunner.runSession. m builds a fresh copy bound to
 * a continuation and stores the scope. j runs that copy with Unit. o passes a new
 * SessionSyncCoroutine for the same runner and session to p6.B_2.v and returns its result.
 */
package app.auth2;

import sessions.SessionHandle;

public final class LaunchSessionCoroutine extends W5.i_2 implements d6.e_2 {

    public Object scope;
    public final SessionRunner runner;
    public final SessionHandle session;

    public LaunchSessionCoroutine(SessionRunner sessionRunner, SessionHandle sessionHandle, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.runner = sessionRunner;
        this.session = sessionHandle;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        return ((LaunchSessionCoroutine) m((kotlin.coroutines.Continuation) obj2, (kotlinx.coroutines.CoroutineScope) obj)).o(P5.A_2.a);
    }

    @Override
    public final kotlin.coroutines.Continuation m(kotlin.coroutines.Continuation continuation, Object obj) {
        LaunchSessionCoroutine launchSessionCoroutine = new LaunchSessionCoroutine(this.runner, this.session, continuation);
        // o casts this field back to CoroutineScope, so a copy must come from m before its o runs.
        launchSessionCoroutine.scope = obj;
        return launchSessionCoroutine;
    }

    @Override
    public final Object o(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        w3.a_2.W(obj);
        // The new SessionSyncCoroutine gets a null continuation and shares this instance's runner
        // and session objects.
        return p6.B_2.v((kotlinx.coroutines.CoroutineScope) this.scope, null, 0, new SessionSyncCoroutine(this.runner, this.session, null), 3);
    }
}
