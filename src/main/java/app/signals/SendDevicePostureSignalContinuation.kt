package app.signals

import app.auth2.PostureSignalTask as PostureSignalJob
import logging.AppLog
import kotlinx.coroutines.withContext

/**
 * Collects the device posture signals and sends them to the server.
 * Returns null when no device token or no signal parameters are available.
 */
internal suspend fun DeviceSignalsUseCase.invoke(
    ctx: PostureSignalJob
): Unit? {
    AppLog.debug("SendDevicePostureSignalUseCase")

    val shortLivedToken  = fetchDeviceToken() ?: return null

    val signalsInfo = withContext(setDeviceNameUseCase.dispatcher) {
        setDeviceNameUseCase.collectSignalTaskParams(ctx)
    } ?: return null

    val signalSent = sendSignal(shortLivedToken, signalsInfo)
    // A failed send returns Unit, not null, because null means a missing token or missing
    // parameters. Settings stay unchanged.
    if (!signalSent) {
        AppLog.debug("The signal has " + "not " + "been sent")
        return Unit
    }

    // The binding is no longer required and the send time is recorded, in epoch milliseconds, only after a
    // successful send.
    settingsRepository.settingsStore().setBindingRequired(false)
    val currentTime = dateTime.now()
    settingsRepository.setLastSignalDate(currentTime.toEpochMilliseconds())
    AppLog.debug("The signal has " + "been sent")
    return Unit
}
