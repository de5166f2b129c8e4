/*
 * A WorkManager worker that hands itself to SyncEtpConfigsCoroutine and returns the Result that
 * coroutine produces. Hilt injects the sync use case and dispatcher, and WorkManager supplies the
 * assisted context and parameters.
 */
package com.akamai.android.calviren.core.sync.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.sync.continuations.SyncEtpConfigsCoroutine
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.auth2.SyncEtpConfigs as SyncEtpConfigsUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * syncEtpConfigs is public so that SyncEtpConfigsCoroutine can reach it through the worker.
 */
@HiltWorker
class SyncEtpConfigsWorker @AssistedInject constructor(
    val syncEtpConfigs: SyncEtpConfigsUseCase,
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, workerParams) {

    /**
     * The continuation runs entirely on the injected ioDispatcher instead of the worker's default
     * dispatcher.
     */
    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        SyncEtpConfigsCoroutine(this@SyncEtpConfigsWorker)
    }
}
