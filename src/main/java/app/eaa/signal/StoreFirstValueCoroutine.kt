package app.eaa.signal

import kotlinx.coroutines.flow.first

/**
 * Returns the first value emitted by [ConnectionManager.api].
 *
 * @param c The [ConnectionManager] whose flow is read.
 * @return The first emitted value.
 */
suspend fun storeFirstValueCoroutine(c: ConnectionManager): Any? {
    // Suspends until the first emission; a flow that completes empty throws
    // NoSuchElementException.
    return c.api.first()
}
