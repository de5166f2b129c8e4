/*
 * Sends the inventory for its worker. It validates the EPMS certificate first, then has the
 * inventory repository send, and reports success if neither call throws.
 */
package app.sync.continuations

import androidx.work.ListenableWorker.Result
import app.auth2.ValidateEpmsCertificateImpl
import app.inventory.InventoryRepository
import logging.LogTags
import com.akamai.android.calviren.core.sync.workers.SendUcsInventoryWorker
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.SendUcsInventoryCoroutine(
    worker: SendUcsInventoryWorker,
): Result {
    LogTags.sink.info("SendUcsInventoryWorker.doWork")
    val validateTask: ValidateEpmsCertificateImpl =
        worker.validateEpmsCertificate
    // If validation throws, the send below is never reached.
    validateTask.execute()
    val repository: InventoryRepository =
        worker.inventoryRepository
    repository.send()
    return Result.success()
}
