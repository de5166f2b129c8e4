/*
 * Wipes all data except log metadata from the shredder database holder, on that holder's IO
 * dispatcher.
 */
package app.auth2

import app.activation2.DatabaseHolder
import kotlinx.coroutines.withContext

public suspend fun ClearSessionCoroutine.resetEntitlement() {
    val database: DatabaseHolder = this.shredderRepositoryImpl
    withContext(database.ioDispatcher) {
        wipeDataExceptLogMetaData(database)
    }
}
