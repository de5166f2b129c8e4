/*
 * Emits the store's current payload, then keeps emitting payloads from later cache states until a
 * finished state arrives, resetting the store when that stream completes. A failed read rethrows
 * its error, and a store that is already finished emits nothing.
 */
package app.continuation

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.withContext

internal suspend fun storeReadLambda(store: CacheStore, session: FlowCollector<Any?>) {
    // The first read runs in the store's own scope context, not the collector's.
    val readResult = withContext(store.scope.coroutineContext) { store.readState() }

    when (readResult) {
        is ReadSuccess -> session.emit(readResult.payload)
        is ReadUninitialized -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
        is ReadError -> throw readResult.error
        is ReadFinished -> return
    }

    // Then follow the store's later states until it finishes.
    session.emitAll(
        store.cache.state
            .onStart { store.onCollectStart() }
            .takeWhile { it !is ReadFinished }
            .dropWhile { it == readResult }
            .map {
                // Leading states equal to the first read were dropped, so that payload is not
                // emitted twice; an error state rethrows its error.
                when (it) {
                    is ReadSuccess -> it.payload
                    is ReadError -> throw it.error
                    else -> throw IllegalStateException("Unexpected store state: $it")
                }
            }
            .onCompletion { storeResetLambda(store) }
    )
}
