package device

import app.cas.model.DevicePosture

/**
 * The device posture (what DevicePostureProvider reads) under the names the signal JSON
 * (app.auth2.DeviceInfoJson) and the IdP signal's device header read it by; [intact] is the
 * posture's jbPass (no su binary, not a test-keys build).
 */
class DeviceInfo(posture: DevicePosture) {
    @JvmField val osVersion: String = posture.osVersion
    @JvmField val osBuild: String = posture.osBuildVersion
    @JvmField val appVersion: String = posture.currentAppVersion
    @JvmField val biometric: Boolean = posture.biometricPass
    @JvmField val screenLock: Boolean = posture.screenLockPass
    @JvmField val intact: Boolean = posture.jbPass
    @JvmField val idpUsername: String? = posture.idpUsername
}
