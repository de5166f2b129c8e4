package app.auth2

import androidx.core.app.NotificationManagerCompat
import app.core.AppContextHolder
import app.eaa.signal.DatabaseClearer
import app.work.cancel.CancelAllWorksDelayedCoroutine
import feature.login.EtpCodeStore
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import logging.LogTags

/**
 * Clear data / log out (the Settings screen's action, SyncViewModel's ClearDataFlow): the periodic
 * work is cancelled first (no worker runs against data being cleared), then the registration's
 * credentials (the connector and CAS keys, the DNS token: clearSavedCredentialsContinuation) and
 * the activation code are removed, the application log is cleared, the IdP session is dropped and
 * the notifications are cancelled. The app state follows the kept session and activation code, so
 * MainActivity shows the login screen again.
 */
suspend fun SessionCleanupUseCase.cleanUp() {
    LogTags.logger.info("SessionCleanupUseCase")
    val context = cleanUpLogFiles.context
    coroutineScope { CancelAllWorksDelayedCoroutine(AppContextHolder(context)) }
    withContext(ioDispatcher) {
        clearSavedCredentialsContinuation(this@cleanUp)
        sessionRepository.keyValueStore.remove(EtpCodeStore.KEY)
        DatabaseClearer(sessionStore).clear()
    }
    accountRepository.awaitData()
    try {
        NotificationManagerCompat.from(context).cancelAll()
    } catch (e: Exception) {
        // Cancelling the notifications is best effort; the data is cleared either way.
        LogTags.logger.error("cancelAll", e)
    }
}
