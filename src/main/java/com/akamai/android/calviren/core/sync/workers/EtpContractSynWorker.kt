/*
 * A WorkManager worker whose whole job is done by EtpContractSynCoroutine, which receives this
 * worker and returns its Result. Hilt injects the repository and dispatcher, and WorkManager
 * supplies the assisted context and parameters.
 */
package com.akamai.android.calviren.core.sync.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.sync.continuations.EtpContractSynCoroutine
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.coroutine.EtpConfigRepository as UcsRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * ucsRepository is public so that EtpContractSynCoroutine can read it through the worker
 * reference.
 */
@HiltWorker
class EtpContractSynWorker @AssistedInject constructor(
    val ucsRepository: UcsRepository,
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, workerParams) {
    /**
     * The continuation runs on the injected ioDispatcher instead of the worker's default
     * dispatcher.
     */
    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        EtpContractSynCoroutine(this@EtpContractSynWorker)
    }
}
