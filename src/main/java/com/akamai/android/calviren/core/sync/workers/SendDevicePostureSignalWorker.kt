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
import domain.RefreshDiscoveryDocumentUseCase
import app.auth2.ValidateAuthUseCase
import domain.ValidateEpmsCertificateUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import signal.SendDevicePostureSignalUseCase

/**
 * Hilt injects every collaborator that the posture signal flow needs, and WorkManager supplies
 * only the assisted context and workerParams for each run.
 */
@HiltWorker
class SendDevicePostureSignalWorker @AssistedInject constructor(
    private val authStateRepository: AuthStateRepository,
    private val devicePostureProvider: DevicePostureProvider,
    private val validateAuth: ValidateAuthUseCase,
    private val sendDevicePostureSignal: SendDevicePostureSignalUseCase,
    private val refreshDiscoveryDocument: RefreshDiscoveryDocumentUseCase,
    private val validateEpmsCertificate: ValidateEpmsCertificateUseCase,
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters,
    private val ioDispatcher: CoroutineDispatcher
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result =
        withContext(ioDispatcher) {
            // The arguments are positional and follow SendDevicePostureSignalCoroutine's parameter
            // order, not the constructor's. Reordering either list means checking the other. The
            // Result is returned unchanged.
            SendDevicePostureSignalCoroutine(
                validateEpmsCertificate,
                refreshDiscoveryDocument,
                validateAuth,
                sendDevicePostureSignal,
                devicePostureProvider,
                authStateRepository
            )
        }
}
