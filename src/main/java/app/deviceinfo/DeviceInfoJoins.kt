package app.deviceinfo

import android.content.Context
import android.telephony.TelephonyManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.activation2.DatabaseHolder
import app.activation2.DatabaseRepository
import app.activation2.DeviceActivator
import app.activation2.WorkScheduler
import app.etp.PolicyRepository
import device.DevicePostureProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/*
 * The members the Info screen's view model (DeviceInfoViewModel) reads from the holders its
 * builder hands it, under the names it reads them.
 */

/** What the Info screen shows of the device: the posture's OS version, app version, screen lock and biometric. */
class DeviceInfoData(
    val osVersion: String,
    val versionName: String,
    val screenLockPass: Boolean,
    val biometricPass: Boolean,
)

/** The device as the posture signal reads it (the source's context), on its io dispatcher. */
internal suspend fun app.platform.SettingsDataSource.getDeviceInfo(): DeviceInfoData =
    withContext(ioDispatcher as CoroutineDispatcher) {
        val posture = DevicePostureProvider(context as Context).getDevicePosture(null)
        DeviceInfoData(posture.osVersion, posture.currentAppVersion, posture.screenLockPass, posture.biometricPass)
    }

/** The ETP DNS repository's state (AppComponent.provideEtpDnsRepository: the stored protocol with the policy state). */
@Suppress("UNCHECKED_CAST")
internal val DatabaseHolder.stateFlow: Flow<Any?> get() = state as Flow<Any?>

/** The scheduler's work (its unique name), null while it is not enqueued; again after every change. */
internal val WorkScheduler.settingsFlow: Flow<WorkInfo?>
    get() = WorkManager.getInstance(context as Context).getWorkInfosForUniqueWorkFlow(workName as String)
        .map { infos -> infos.firstOrNull { !it.state.isFinished } }

/** Whether the stored ETP policy turns the DNS proxy on. */
internal val PolicyRepository.dnsProxyEnabledFlow: Flow<Boolean>
    get() = policyFlow.map { it?.dnsProxyEnabled == true }

/**
 * Whether the remote-access VPN is on ([DatabaseRepository.source]: the settings repository): the
 * device has an IdP and the user did not turn remote access off.
 */
internal val DatabaseRepository.vpnEnabledFlow: Flow<Boolean>
    get() = (source as app.settings.SettingsRepository).settingsFlow
        .map { !it.idpBase.isNullOrEmpty() && !it.eaaDisabledInUserSettings }

internal suspend fun DatabaseRepository.isVpnEnabled(): Boolean = vpnEnabledFlow.first()

/** The app's version (the device-info provider's context, DeviceActivator(ApplicationInfoDataStore, Context)). */
internal val DeviceActivator.version: String
    get() {
        val context = provider as Context
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }

/** The device's phone number, empty when it cannot be read (no SIM, no permission). */
internal fun DeviceActivator.getPhoneNumber(): String = try {
    @Suppress("DEPRECATION", "MissingPermission", "HardwareIds")
    (provider as Context).getSystemService(TelephonyManager::class.java)?.line1Number ?: ""
} catch (e: SecurityException) {
    ""
}
