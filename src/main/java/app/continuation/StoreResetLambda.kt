/*
 * Suspending helpers: one resets the given store, and the other awaits the pending.
 */
package app.continuation

internal suspend fun storeResetLambda(store: CacheStore) {
    store.reset()
}

internal suspend fun storeResetLambda(pending: Pending, flag: Boolean) {
    pending.await()
}
