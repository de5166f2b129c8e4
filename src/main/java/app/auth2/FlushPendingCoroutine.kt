/*
 * Rebuilds the key store through the log cleanup job creator, passing true, on its IO dispatcher.
 */
package app.auth2

import kotlinx.coroutines.withContext

public suspend fun ClearSessionCoroutine.flushPending() {
    val logCleanup: LogCleanupJobCreator = this.tracerImp
    withContext(logCleanup.ioDispatcher) {
        rebuildKeyStore(logCleanup, true)
    }
}
