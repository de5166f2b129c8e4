/*
 * Handles one NotificationEvent. A visible event goes to the notifier's show. Otherwise
 * cancel(null, 1) is called on a c1.i_2 built from the notifier's context. m makes a copy for a
 * new continuation and stores the event, and j runs that copy.
 */
package app.auth2;

import events.NotificationEvent;
import notifications.Notifier;

public final class NotificationCoroutine extends W5.i_2 implements d6.e_2 {

    public Object event;
    public final NotificationDeps deps;

    public NotificationCoroutine(NotificationDeps notificationDeps, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.deps = notificationDeps;
    }

    @Override
    public final Object j(Object obj, Object obj2) {
        NotificationCoroutine notificationCoroutine = (NotificationCoroutine) m((kotlin.coroutines.Continuation) obj2, (NotificationEvent) obj);
        kotlin.Unit unit = P5.A_2.a;
        // Whatever o returns is discarded, so j always yields Unit.
        notificationCoroutine.o(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation m(kotlin.coroutines.Continuation continuation, Object obj) {
        NotificationCoroutine notificationCoroutine = new NotificationCoroutine(this.deps, continuation);
        notificationCoroutine.event = obj;
        return notificationCoroutine;
    }

    @Override
    public final Object o(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        w3.a_2.W(obj);
        NotificationEvent notificationEvent = (NotificationEvent) this.event;
        if (notificationEvent.visible) {
            this.deps.notifier.show(notificationEvent);
        } else {
            Notifier notifier = this.deps.notifier;
            // getClass() throws on a null notifier before the cancel path is tried.
            notifier.getClass();
            try {
                // Any exception from building c1.i_2 or from cancel is swallowed, so a hidden
                // event never ends the coroutine with an error.
                new c1.i_2(notifier.context).a.cancel(null, 1);
            } catch (Exception unused) {
            }
        }
        return P5.A_2.a;
    }
}
