/*
 * Ends the session in a fixed order: disconnect, run the logout coroutine, clear the session
 * cache, cancel all notifications as best effort, then clear the stored session.
 */
package app.auth2

import androidx.core.app.NotificationManagerCompat
import app.activation2.DotDao
import app.auth2.LogoutCoroutine
import logging.LogTags
import app.logging.logUseCase
import kotlinx.coroutines.withContext

internal suspend operator fun DotDao.invoke() {
    LogTags.logUseCase("FinishSessionUseCase")
    connectionManager.disconnect()
    val repository = logoutRepository
    // withContext suspends until the logout coroutine returns, so the cache is cleared only after
    // logout completes.
    withContext(repository.dispatcher, LogoutCoroutine(repository, null))
    sessionCache.clear()
    try {
        NotificationManagerCompat.from(notificationHelper.context).cancelAll()
    } catch (e: Exception) {
        // Clearing notifications is best effort
    }
    dataStore.clearSession()
}
