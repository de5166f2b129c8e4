package device

import android.app.KeyguardManager
import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.os.Build
import app.cas.model.DevicePosture
import java.io.File

/**
 * Reads the device posture the posture signal reports: OS version and build, the app's version,
 * whether a biometric is enrolled, whether a screen lock is set, and whether the device looks
 * intact (no su binary, not a test-keys build).
 */
class DevicePostureProvider(private val context: Context) {

    fun getDevicePosture(idpUsername: String?): DevicePosture {
        val screenLock = context.getSystemService(KeyguardManager::class.java)?.isDeviceSecure == true
        @Suppress("DEPRECATION")
        val biometric = Build.VERSION.SDK_INT >= 29 &&
            context.getSystemService(BiometricManager::class.java)?.canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
        val appVersion = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        return DevicePosture(Build.VERSION.RELEASE ?: "", Build.DISPLAY ?: "", appVersion, biometric, screenLock, !isRooted(), idpUsername)
    }

    private fun isRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true || SU_PATHS.any { File(it).exists() }

    private companion object {
        val SU_PATHS = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk", "/data/local/xbin/su", "/data/local/bin/su")
    }
}
