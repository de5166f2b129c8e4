package app.auth2

import app.cas.model.DevicePosture
import device.DeviceInfo
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import org.json.JSONObject

/**
 * The posture signal's JSON as DeviceSignalsUseCase builds it: [DeviceInfoJson.toJson] of the
 * device [posture] with the OIDC client, the tenant, the device id, the IdP host, the device name
 * and the time of the signal in [timeZone].
 */
fun buildDeviceJson(
    posture: DevicePosture,
    clientID: String,
    tenantID: String,
    deviceID: String,
    idpHost: String?,
    deviceName: String?,
    signalTime: Instant,
    timeZone: TimeZone,
): JSONObject = DeviceInfoJson.toJson(DeviceInfo(posture), clientID, tenantID, deviceID, idpHost, deviceName, signalTime, timeZone)
