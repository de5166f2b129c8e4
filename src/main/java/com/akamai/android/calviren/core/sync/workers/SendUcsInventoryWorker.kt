/*
 * A WorkManager worker whose job is done by SendUcsInventoryCoroutine, which receives this worker
 * and returns its Result. Hilt injects the inventory repository, the certificate validation use
 * case and the dispatcher, and WorkManager supplies the assisted context and parameters.
 */
package com.akamai.android.calviren.core.sync.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.sync.continuations.SendUcsInventoryCoroutine
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.inventory.InventoryRepository
import app.auth2.ValidateEpmsCertificateImpl as ValidateEpmsCertificateUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * inventoryRepository and validateEpmsCertificate are public so that the continuation can read
 * them through the worker.
 */
@HiltWorker
class SendUcsInventoryWorker @AssistedInject constructor(
    val inventoryRepository: InventoryRepository,
    val validateEpmsCertificate: ValidateEpmsCertificateUseCase,
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, workerParams) {

    /**
     * The continuation runs on the injected ioDispatcher, away from the worker's default
     * dispatcher.
     */
    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        SendUcsInventoryCoroutine(this@SendUcsInventoryWorker)
    }
}
