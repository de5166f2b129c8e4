/*
 * Deletes all data held by the settings DotRepository, running the deletion on its IO dispatcher.
 */
package app.auth2

import app.etp.DotRepository
import kotlinx.coroutines.withContext

public suspend fun ClearSessionCoroutine.resetSettings() {
    val settings: DotRepository = this.settingsRepositoryImpl
    withContext(settings.ioDispatcher) {
        deleteAllData(settings)
    }
}
