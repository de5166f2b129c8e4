/*
 * Runs clearSession against the stats table repository on that repository's own IO dispatcher.
 */
package app.auth2

import app.activation2.TableRepository
import kotlinx.coroutines.withContext

public suspend fun ClearSessionCoroutine.clearStats() {
    val tables: TableRepository = this.statsImpl
    withContext(tables.ioDispatcher) {
        clearSession(tables)
    }
}
