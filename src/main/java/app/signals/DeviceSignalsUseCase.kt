/*
 * Sends a device posture signal to the server. A device token comes from the VPN monitor, with one
 * reset and retry after a DeviceTokenException. sendSignal first binds the device when the
 * settings ask for it, then builds the device JSON from the task parameters, the device name and
 * the current time, picks a signal type and hands the JSON to the SignalForwarder. Each external
 * call runs on its owner's dispatcher.
 */
package app.signals

import app.activation2.ConfigProvider
import app.activation2.DeviceActivator
import app.activation2.VpnMonitor
import app.auth.SettingsRepository
import app.auth2.SessionRefreshUseCase
import app.auth2.buildDeviceJson
import app.cas.model.SignalTaskParams
import app.eaa.signal.SignalForwarder
import logging.AppLog
import app.token.DeviceTokenException
import app.util.DateTimeProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.datetime.TimeZone

/**
 * Device signals use case
 */
class DeviceSignalsUseCase(

    val settingsRepository: SettingsRepository,
    val alarm: DeviceActivator,
    val vpnConnectionManager: VpnMonitor,
    val dateTime: DateTimeProvider,
    val signalTypeIdpSend: SignalForwarder,
    val setDeviceNameUseCase: ConfigProvider,
    val repository: SessionRefreshUseCase,
    val timeZone: TimeZone,
    val ioDispatcher: CoroutineDispatcher,

)  {

    internal suspend fun fetchDeviceToken(): String? {
        val eaaToken = try {
            withContext(vpnConnectionManager.dispatcher) { vpnConnectionManager.getDeviceToken() }
        } catch (e: DeviceTokenException) {
            // On a device token error, reset the token and request it again
            withContext(vpnConnectionManager.dispatcher) { vpnConnectionManager.resetDeviceToken() }
            // The retry is outside the try, so a second DeviceTokenException reaches the caller.
            withContext(vpnConnectionManager.dispatcher) { vpnConnectionManager.getDeviceToken() }
        }
        return eaaToken
    }

    internal suspend fun sendSignal(
        shortLivedToken: String?,
        signalsInfo: SignalTaskParams
    ): Boolean {
        val settings = settingsRepository.getSettings()

        // bind device if needed
        val isDeviceBound = settings.bindingRequired
        // Binding finishes before the JSON is built; a failing bind stops the send.
        if (isDeviceBound) {
            withContext(repository.dispatcher) { repository.bindDevice() }
        }

        // Obtain the CAS service token
        val casServiceToken = settingsRepository.getSettings().tokenEndpoint

        val json = buildDeviceJson(
            signalsInfo.devicePosture,
            signalsInfo.clientID,
            signalsInfo.tenantID,
            signalsInfo.deviceID,
            casServiceToken,
            alarm.getDeviceName(),
            dateTime.now(),
            timeZone
        )

        // Per-client DPS needs both the short-lived token and the DPS endpoint
        val perClient = shortLivedToken != null && signalsInfo.dpsEndpoint1 != null
        // A null token or a null dpsEndpoint1 gives Idp when idpCall is true, otherwise Dps; with
        // both present the result is DpsPerClient whatever idpCall is.
        val signalType = when {
            !perClient && signalsInfo.idpCall -> SignalType.Idp
            !perClient -> SignalType.Dps
            else -> SignalType.DpsPerClient
        }

        // Only whether the token is null is logged, never its value.
        AppLog.debug("signalType: $signalType, signals json: $json, shortLivedToken: ${if (shortLivedToken == null) "null" else "***"}")

        // Dispatch goes by enum declaration position, not name: position 1 uses sendEaaSignal,
        // position 2 needs a non-null token, any other returns false.
        return when (signalType.ordinal) {
            1 -> signalTypeIdpSend.sendEaaSignal(json.toString())
            2 -> if (shortLivedToken != null) signalTypeIdpSend.sendDpsSignal(shortLivedToken, json.toString()) else false
            else -> false
        }
    }
}
