/*
 * Waits for the store's initializer job, then passes notifier events to handleUpdate, keeping only
 * the latest event while one is being handled.
 */
package app.continuation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.conflate

suspend fun storeWarmupLambda(store: CacheStore, scope: CoroutineScope) {
    store.initializer.job.join()
    store.notifier().events.conflate().collect {
        store.handleUpdate(it)
    }
}
