/*
 * A WorkManager worker whose work is delegated to PolicyDocumentSyncCoroutine, which is given this
 * worker and returns its Result. Hilt injects the sync use case and dispatcher, and WorkManager
 * supplies the assisted context and parameters.
 */
package com.akamai.android.calviren.core.sync.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.sync.continuations.PolicyDocumentSyncCoroutine
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.auth2.SyncPolicyDocument as SyncPolicyDocumentUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * syncPolicyDocument is public so that PolicyDocumentSyncCoroutine can use it through the worker
 * reference.
 */
@HiltWorker
class PolicyDocumentSyncWorker @AssistedInject constructor(
    val syncPolicyDocument: SyncPolicyDocumentUseCase,
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, workerParams) {

    /**
     * The delegated sync runs entirely on the injected ioDispatcher, not on the worker's default
     * dispatcher.
     */
    override suspend fun doWork(): Result = withContext(ioDispatcher) {
        PolicyDocumentSyncCoroutine(this@PolicyDocumentSyncWorker)
    }
}
