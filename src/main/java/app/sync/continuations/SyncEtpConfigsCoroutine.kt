/*
 * Runs the ETP config sync through runOnIoDispatcher and turns its Boolean outcome into success or
 * failure for WorkManager.
 */
package app.sync.continuations

import androidx.work.ListenableWorker.Result
import app.auth2.SyncEtpConfigs
import logging.LogTags
import com.akamai.android.calviren.core.sync.workers.SyncEtpConfigsWorker
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.SyncEtpConfigsCoroutine(
    worker: SyncEtpConfigsWorker,
): Result {
    LogTags.sink.info("SyncEtpConfigsWorker.doWork")
    val syncEtpConfigs: SyncEtpConfigs =
        worker.syncEtpConfigs
    val success: Boolean =
        syncEtpConfigs.runOnIoDispatcher() as Boolean
    return when {
        success == true -> Result.success()
        else -> Result.failure()
    }
}
