/*
 * Sends a device posture signal for its worker, but only when the auth state calls for it. It
 * validates auth first, then reads one auth state and returns success at once if
 * isOptionalOrFilled is true. Otherwise it refreshes the discovery document and validates the EPMS
 * certificate, in that order. Last, it sends the signal on the sender's ioDispatcher. Both paths
 * report success, so a failure can only surface as a thrown exception.
 */
package app.sync.continuations

import androidx.work.ListenableWorker.Result
import app.auth2.PostureSignalTask
import app.auth2.RefreshDiscoveryDocumentImpl
import app.auth2.ValidateEpmsCertificateImpl
import app.authstate.CurrentAuthStateInfo
import logging.LogTags
import app.signals.SendDevicePostureSignal
import app.signals.SendDevicePostureSignalContinuation
import app.util.isOptionalOrFilled
import com.akamai.android.calviren.core.sync.workers.SendDevicePostureSignalWorker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

public suspend fun CoroutineScope.SendDevicePostureSignalCoroutine(
    worker: SendDevicePostureSignalWorker,
): Result {
    LogTags.sink.info("SendDevicePostureSignalWorker.doWork")
    worker.validateAuth.execute()
    val authState: CurrentAuthStateInfo =
        worker.authStateRepository.authStateFlow.first()
    val noActiveSession: Boolean =
        authState.isOptionalOrFilled()
    if (noActiveSession) {
        return Result.success()
    } else {
        val refreshTask1: RefreshDiscoveryDocumentImpl =
            worker.refreshDiscoveryDocument
        refreshTask1.refresh()
        val validateTask: ValidateEpmsCertificateImpl =
            worker.validateEpmsCertificate
        validateTask.execute()
        val sendDevicePostureSignal: SendDevicePostureSignal =
            worker.sendDevicePostureSignal
        withContext(sendDevicePostureSignal.ioDispatcher) {
            SendDevicePostureSignalContinuation(
                sendDevicePostureSignal,
                PostureSignalTask(worker),
            )
        }
    }
    return Result.success()
}
