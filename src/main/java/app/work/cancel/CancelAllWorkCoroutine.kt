/*
 * Cancels all WorkManager work for the holder's context and suspends until WorkManager reports
 * that the cancel operation has finished.
 */
package app.work.cancel

import android.content.Context
import androidx.work.Operation
import androidx.work.WorkManager
import androidx.work.await
import app.core.AppContextHolder
import kotlinx.coroutines.CoroutineScope

public suspend fun CoroutineScope.CancelAllWorkCoroutine(
    contextHolder: AppContextHolder,
): Operation.State.SUCCESS {
    val context: Context = contextHolder.context
    val workManager: WorkManager =
        WorkManager.getInstance(context)
    val workOperation: Operation =
        workManager.cancelAllWork()
    // await throws if the operation fails, so SUCCESS is the only state returned.
    return workOperation.await()
}
