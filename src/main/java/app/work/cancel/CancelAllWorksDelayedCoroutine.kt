/*
 * Cancels all work with a five-second limit and logs either the result or the error, so no
 * exception leaves this function.
 */
package app.work.cancel

import androidx.work.Operation
import app.core.AppContextHolder
import logging.LogTags
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

public suspend fun CoroutineScope.CancelAllWorksDelayedCoroutine(
    contextHolder: AppContextHolder,
): Unit {
    try {
        val result: Operation.State.SUCCESS =
            withTimeout(5_000L) {
                CancelAllWorkCoroutine(contextHolder)
            }
        LogTags.sink.info("cancelAllWorks.result: ${result}")
    } catch (exception: ExecutionException) {
        LogTags.sink.error("cancelAllWorks.ExecutionException", exception)
    } catch (throwable: Throwable) {
        LogTags.sink.error("cancelAllWorks.Throwable", throwable)
    }
}
