package app.signals

import apiservice.ApiServiceFactory
import app.auth2.PostureSignalTask
import app.calviren.model.Success
import app.model.auth.ClientCredentials
import app.settings.SettingsRepository
import com.akamai.android.calviren.core.network.DpsSignalClient
import kotlinx.coroutines.CoroutineDispatcher
import logging.AppLog
import org.json.JSONObject

/**
 * Sends the device posture signal to the DPS (the settings' dpsEndpoint1) with the OIDC client id
 * of the sign-in, and records the time of a successful send (Settings lastSignalDate). Stands for
 * DeviceSignalsUseCase (one use case under two names) until that one compiles; without a DPS
 * endpoint nothing is sent.
 */
class SendDevicePostureSignal(
    val settingsRepository: SettingsRepository,
    val preferencesStore: app.policy.SettingsStore,
    val dpsApiService: ApiServiceFactory,
    val casApiService: ApiServiceFactory,
    val ioDispatcher: CoroutineDispatcher,
) {
    /** Whether the DPS took the signal. */
    suspend fun send(task: PostureSignalTask): Boolean {
        val settings = settingsRepository.getSettings()
        val dpsUrl = settings.dpsEndpoint1?.takeIf { it.isNotEmpty() } ?: return false
        val clientId = preferencesStore.get(ClientCredentials.serializer(), ClientCredentials.KEY)?.clientId ?: ""
        val posture = task.worker.devicePostureProvider.getDevicePosture(settings.username)
        val json = JSONObject()
            .put("client_id", clientId)
            .put("idp_host", settings.idpBase)
            .put("os_platform", "Android")
            .put("mobile_device", true)
            .put("os_version", posture.osVersion)
            .put("os_build", posture.osBuildVersion)
            .put("app_version", posture.currentAppVersion)
            .put("device_biometric", posture.biometricPass)
            .put("device_screen_lock", posture.screenLockPass)
            .put("other_abnormalities", !posture.jbPass)
            .put("idp_username", posture.idpUsername)
            .put("signal_timestamp", java.time.Instant.now().toString())
        val result = DpsSignalClient(dpsUrl, dpsApiService, casApiService).sendDpsSignal2(clientId, json.toString())
        val sent = result is Success && result.data.value
        AppLog.debug("The signal has " + (if (sent) "" else "not ") + "been sent")
        if (sent) settingsRepository.setLastSignalDate(System.currentTimeMillis())
        return sent
    }
}

/** The posture-signal step of SendDevicePostureSignalWorker: sends [task]'s posture through [useCase]. */
suspend fun SendDevicePostureSignalContinuation(useCase: SendDevicePostureSignal, task: PostureSignalTask): Boolean =
    useCase.send(task)
