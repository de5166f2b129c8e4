package tasks

import androidx.work.Operation
import logging.AppLog

/**
 * The listener that WorkScheduler.enqueueWork puts on the result of its enqueue operation (kind
 * 17): once the operation is done it logs the unique work's name with the outcome, or the error
 * when the enqueue failed.
 */
class DispatchRunnable(
    private val kind: Int,
    private val operation: Operation,
    private val workName: String,
) : Runnable {
    override fun run() {
        try {
            AppLog.shared.debug("enqueueWork($workName): " + operation.result.get())
        } catch (e: Exception) {
            AppLog.shared.error(e)
        }
    }
}
