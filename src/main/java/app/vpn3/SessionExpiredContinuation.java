/*
 * Suspend lambda bound to a VPN service. When invoked with a String, it posts a one-element list
 * holding ConnectionState.SessionExpired to the service's Notifier. The String is cast in invoke
 * but not passed on: create keeps only the service, so every invocation posts the same state
 * whatever the text.
 */
package app.vpn3;

import app.util3.ComposeUtils;
import app.ztc.model.ConnectionState;
import kotlin.Unit;
import com.akamai.android.calviren.core.vpn.service.MyVpnService;
import continuations.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.collections.CollectionsKt;
import notifications.Notifier;

public final class SessionExpiredContinuation extends SuspendLambda implements Function2 {
    public final MyVpnService service;

    public SessionExpiredContinuation(MyVpnService myVpnService, Continuation continuation) {
        super(2, continuation);
        this.service = myVpnService;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        ComposeUtils.throwOnFailure($result);
        Notifier notifier = this.service.notifier;
        notifier.post(CollectionsKt.listOf(ConnectionState.SessionExpired));
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object it, Object completion) {
        // The cast still throws ClassCastException if the argument is not a String.
        String value = (String) it;
        SessionExpiredContinuation continuation = (SessionExpiredContinuation) create((Continuation) completion, value);
        continuation.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        // A new instance per call ties each run to its own completion.
        return new SessionExpiredContinuation(this.service, completion);
    }
}
