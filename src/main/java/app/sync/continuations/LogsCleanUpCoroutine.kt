/*
 * Deletes log files through the worker's CleanUpLogFiles, running the cleanup on that object's
 * ioDispatcher, and reports success once it returns.
 */
package app.sync.continuations

import androidx.work.ListenableWorker.Result
import app.auth2.CleanUpLogFiles
import app.auth2.LogCleanupCoroutine
import logging.LogTags
import com.akamai.android.calviren.core.sync.workers.LogsCleanUpWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

public suspend fun CoroutineScope.LogsCleanUpCoroutine(
    worker: LogsCleanUpWorker,
): Result {
    LogTags.sink.info("LogsCleanUpWorker.doWork")
    val cleanUpLogFiles: CleanUpLogFiles =
        worker.cleanUpLogFiles
    // withContext suspends until the cleanup block ends, so success is returned only after the
    // cleanup has finished or thrown.
    withContext(cleanUpLogFiles.ioDispatcher) {
        LogCleanupCoroutine(
            cleanUpLogFiles,
            false,
        )
    }
    return Result.success()
}
