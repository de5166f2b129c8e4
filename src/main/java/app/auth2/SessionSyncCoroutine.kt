package app.auth2

import app.event.SessionEvent
import app.eaa.signal.AppLogWriter
import kotlinx.coroutines.withContext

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
