package app.vpn2

import android.content.Context
import android.content.Intent
import app.activation2.ConfigProvider
import app.activation2.DatabaseDao
import app.settings.SettingsRepository
import app.ztc.model.TriState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/*
 * The holders of the remote-access and threat-protection switches (switchRemoteAccess,
 * switchThreatProtection) under the names those use cases read, over the slots their builder
 * fills (DataModule.newConfigProvider / newDatabaseDao: the settings repository, the app context
 * holder and the context).
 *
 * Reading of the use cases: `enabled` is the switch's state before the tap (the feature is being
 * turned off when it is true), and the setters take the feature's new state, which the settings
 * keep inverted (disabled by the user).
 */

/** The remote-access setting (ConfigProvider.settingsRepository). */
internal val ConfigProvider.remoteAccess: SettingsRepository get() = settingsRepository as SettingsRepository

/** The settings that tell the connectivity mode (ConfigProvider.settingsRepository). */
internal val ConfigProvider.sessionManager: SettingsRepository get() = settingsRepository as SettingsRepository

/** The application context (ConfigProvider.environment). */
internal val ConfigProvider.context: Context get() = environment as Context

/** The VPN controls (ConfigProvider.provider: the app context holder). */
internal val ConfigProvider.appContext: repository.AppContextHolder get() = provider as repository.AppContextHolder

/** The threat-protection setting (DatabaseDao.settingsRepository). */
internal val DatabaseDao.connection: SettingsRepository get() = settingsRepository as SettingsRepository

/** The VPN controls (DatabaseDao.contextHolder: the app context holder). */
internal val DatabaseDao.appContext: repository.AppContextHolder get() = contextHolder as repository.AppContextHolder

/** Keeps remote access on ([enabled]) or off: stored as "disabled by the user". */
internal suspend fun SettingsRepository.setFullTunnelSettings(enabled: Boolean) = setEaaDisabledByUser(!enabled)

/** Keeps threat protection on ([enabled]) or off: stored as "disabled by the user". */
internal suspend fun SettingsRepository.setThreatProtectionSettings(enabled: Boolean) = setEtpDisabledByUser(!enabled)

/**
 * The connectivity mode: TRUE while threat protection runs (the backend turned ETP on and the user
 * did not turn it off), when the VPN runs for it whatever remote access is.
 */
internal val SettingsRepository.connectivityMode: Flow<TriState>
    get() = settingsFlow.map { if (it.etpState() == TriState.TRUE && !it.etpDisabledInUserSettings) TriState.TRUE else TriState.FALSE }

/** Remote access is in use: the device has an IdP (not threat protection only) and the user did not turn it off. */
private suspend fun SettingsRepository.remoteAccessOn(): Boolean {
    val settings = refreshSuspend()
    return !settings.idpBase.isNullOrEmpty() && !settings.eaaDisabledInUserSettings
}

/** The VPN runs for threat protection alone (no remote access): switching threat protection stops or starts it. */
internal suspend fun SettingsRepository.shouldStopVpn(): Boolean = !remoteAccessOn()

/** The VPN also carries remote access: switching threat protection restarts it. */
internal suspend fun SettingsRepository.shouldRestartVpn(): Boolean = remoteAccessOn()

/** Stops the VPN: the service's "disconnect" command. */
internal fun repository.AppContextHolder.stopVpn() {
    val intent = Intent("disconnect").setClassName(context, "com.akamai.android.calviren.core.vpn.service.MyVpnService")
    context.startService(intent)
}
