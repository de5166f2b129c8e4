/*
 * Runs a session by passing a LaunchSessionCoroutine for itself and the handle to p6.B_2.g. It
 * holds the activation client and IO dispatcher given at construction.
 */
package app.auth2;

import clients.ActivationClient;
import sessions.SessionHandle;

public final class SessionRunner {

    public final ActivationClient client;
    public final w6.c_2 dispatcher;

    public SessionRunner(ActivationClient activationClient, w6.c_2 ioDispatcher) {
        e6.j_2.f(ioDispatcher, "ioDispatcher");
        this.client = activationClient;
        this.dispatcher = ioDispatcher;
    }

    public final Object runSession(SessionHandle sessionHandle, kotlin.coroutines.Continuation continuationImpl) {
        Object awaitCoroutine = p6.B_2.g(new LaunchSessionCoroutine(this, sessionHandle, null), continuationImpl);
        // The suspension marker is returned unchanged so the caller suspends too; any other
        // outcome is reported as Unit.
        if (awaitCoroutine == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return awaitCoroutine;
        }
        return P5.A_2.a;
    }
}
