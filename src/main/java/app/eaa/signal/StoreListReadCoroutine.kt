package app.eaa.signal

import kotlinx.coroutines.flow.first

/**
 * Returns the first value emitted by [ConnectionManager.flow], without any transformation.
 *
 * @param c The [ConnectionManager] whose flow is read.
 * @return The first emitted value.
 */
suspend fun storeListReadCoroutine(c: ConnectionManager): Any? {
    // Returns one snapshot; collection stops after the first emission.
    return c.flow.first()
}
