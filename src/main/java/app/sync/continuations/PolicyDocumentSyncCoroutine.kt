/*
 * Syncs the policy document through the worker's SyncPolicyDocument, on its ioDispatcher, and maps
 * the Boolean outcome onto a WorkManager result.
 */
package app.sync.continuations

import androidx.work.ListenableWorker.Result
import app.auth2.SyncPolicyDocument
import app.auth2.SyncPolicyDocumentUseCase
import logging.LogTags
import com.akamai.android.calviren.core.sync.workers.PolicyDocumentSyncWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

public suspend fun CoroutineScope.PolicyDocumentSyncCoroutine(
    worker: PolicyDocumentSyncWorker,
): Result {
    LogTags.sink.info("PolicyDocumentSyncWorker.doWork")
    val syncPolicyDocument: SyncPolicyDocument =
        worker.syncPolicyDocument
    val success: Boolean =
        withContext(syncPolicyDocument.ioDispatcher) {
            SyncPolicyDocumentUseCase(syncPolicyDocument)
        }
    return when {
        // True gives success, and false gives failure, which WorkManager treats as final and does
        // not retry.
        success == true -> Result.success()
        else -> Result.failure()
    }
}
