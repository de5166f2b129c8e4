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

/**
 * The ETP config sync as SettingsCollector.runOnIoDispatcher hands it to withContext: runs
 * [syncEtpConfigsUseCaseContinuation] for [collector]. [completion] is the continuation slot of
 * the decompiled caller, which passes null.
 */
class SyncEtpConfigsUseCaseContinuation(
    val collector: SettingsCollector,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Any? {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Any? = syncEtpConfigsUseCaseContinuation(collector)
}
