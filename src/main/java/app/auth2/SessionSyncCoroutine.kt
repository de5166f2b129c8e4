package app.auth2

import app.event.SessionEvent
import app.eaa.signal.AppLogWriter
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Moves to the runner's dispatcher before the event is written
internal suspend fun SessionRunner.syncEvent(event: SessionEvent) {
    withContext(dispatcher) {
        writeEvent(event)
    }
}

/**
 * The write runs on the event store's dispatcher, which may differ from the runner's.
 */
internal suspend fun SessionRunner.writeEvent(event: SessionEvent) {
    val store = eventStore
    withContext(store.dispatcher, AppLogWriter(event, store, null))
}

/**
 * The log write that SessionRunner.runSession launches (LaunchSessionCoroutine): a coroutine block
 * (scope, continuation) that runs [syncEvent] (SessionSyncCoroutine.kt) for [event].
 * [completion] is the continuation slot of the decompiled caller, which passes null.
 */
class SessionSyncCoroutine(
    @JvmField val runner: SessionRunner,
    @JvmField val event: sessions.SessionHandle,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        (suspend { runner.syncEvent(event as SessionEvent) }).startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

/** The log repository the runner writes to (its client). */
val SessionRunner.eventStore: app.activation2.QueryTask get() = client as app.activation2.QueryTask
