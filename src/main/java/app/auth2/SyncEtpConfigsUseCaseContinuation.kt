package app.auth2

import app.util2.infoEtp
import kotlinx.coroutines.coroutineScope
import logging.LogTags

private suspend fun syncEtpConfigsUseCaseContinuation(collector: SettingsCollector): Any? {
    infoEtp(LogTags.logger, "SyncEtpConfigsUseCase")
    // coroutineScope provides the scope that the sync's async calls need.
    return coroutineScope {
        syncEtpConfigsContinuation(collector)
    }
}
