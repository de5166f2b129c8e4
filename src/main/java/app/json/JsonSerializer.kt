package app.json

import device.DeviceInfo
import org.json.JSONObject

/** Writes the device info as JSON text, the form SignalForwarder hands to the IdP signal call. */
object JsonSerializer {
    fun toJson(deviceInfo: DeviceInfo): String = JSONObject()
        .put("os_version", deviceInfo.osVersion)
        .put("os_build", deviceInfo.osBuild)
        .put("app_version", deviceInfo.appVersion)
        .put("device_biometric", deviceInfo.biometric)
        .put("device_screen_lock", deviceInfo.screenLock)
        .put("other_abnormalities", !deviceInfo.intact)
        .put("idp_username", deviceInfo.idpUsername)
        .toString()
}
