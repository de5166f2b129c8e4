/*
 * A WorkManager worker that hands itself to LogsCleanUpCoroutine and returns the Result it
 * produces. Hilt injects the clean-up use case and dispatcher, and WorkManager supplies the
 * assisted context and parameters.
 */
package com.akamai.android.calviren.core.sync.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.sync.continuations.LogsCleanUpCoroutine
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.auth2.CleanUpLogFiles as CleanUpLogFilesUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * cleanUpLogFiles is public so that LogsCleanUpCoroutine can reach it through the worker.
 */
@HiltWorker
class LogsCleanUpWorker @AssistedInject constructor(
    val cleanUpLogFiles: CleanUpLogFilesUseCase,
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, workerParams) {

    /**
     * Switches to the injected ioDispatcher for the whole continuation, away from the worker's
     * default dispatcher.
     */
    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        LogsCleanUpCoroutine(this@LogsCleanUpWorker)
    }
}
