/*
 * Runs the ETP contract sync by calling the worker's repository, then reports success to
 * WorkManager and ignores anything that call returns.
 */
package app.sync.continuations

import androidx.work.ListenableWorker.Result
import app.coroutine.EtpConfigRepository
import logging.LogTags
import com.akamai.android.calviren.core.sync.workers.EtpContractSynWorker
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.EtpContractSynCoroutine(
    worker: EtpContractSynWorker,
): Result {
    LogTags.sink.info("EtpContractSynWorker.doWork")
    val repository: EtpConfigRepository =
        worker.ucsRepository
    repository.EtpContractSyncCoroutine()
    return Result.success()
}
