/*
 * A WorkManager worker that passes itself to SendDevicePostureSignalCoroutine, which does the work
 * and returns the Result. It gathers collaborators from the auth, device and signals packages: the
 * auth state repository, the posture provider and four use cases. Hilt injects these along with
 * the dispatcher, and WorkManager supplies the assisted context and parameters.
 */
package com.akamai.android.calviren.core.sync.workers

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.sync.continuations.SendDevicePostureSignalCoroutine
import auth.AuthStateRepository
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import device.DevicePostureProvider
import app.auth2.RefreshDiscoveryDocumentImpl as RefreshDiscoveryDocumentUseCase
import app.auth2.ValidateAuthUseCase
import app.auth2.ValidateEpmsCertificateImpl as ValidateEpmsCertificateUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import app.signals.SendDevicePostureSignal as SendDevicePostureSignalUseCase

/**
 * Every collaborator is a public val because the continuation reads them off the worker.
 * ioDispatcher stays private and only selects the thread for doWork.
 */
@HiltWorker
class SendDevicePostureSignalWorker @AssistedInject constructor(
    val authStateRepository: AuthStateRepository,
    val devicePostureProvider: DevicePostureProvider,
    val validateAuth: ValidateAuthUseCase,
    val sendDevicePostureSignal: SendDevicePostureSignalUseCase,
    val refreshDiscoveryDocument: RefreshDiscoveryDocumentUseCase,
    val validateEpmsCertificate: ValidateEpmsCertificateUseCase,
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, workerParams) {
    /**
     * withContext moves the whole continuation onto the injected ioDispatcher instead of
     * CoroutineWorker's default dispatcher.
     */
    override suspend fun doWork(): Result =
        withContext(ioDispatcher) {
            // SendDevicePostureSignalCoroutine reads the collaborators from this worker. The
            // Result is returned unchanged.
            SendDevicePostureSignalCoroutine(this@SendDevicePostureSignalWorker)
        }
}
