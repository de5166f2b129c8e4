package app.vpn3

import app.etp.EtpConfigRepository
import app.etp.PolicyRepository
import app.etp2.EtpConfig
import app.etp2.EtpPolicy
import app.ztc.model.Settings2
import app.ztc.model.TriState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/*
 * The repositories' members under the names the VPN's loaders (EtpModeController,
 * SettingsCollector) read them by; each hands on to the member it stands for.
 */

/** The stored ETP config (the etp_config row's payload, decoded), or null without one. */
val EtpConfigRepository.config: Flow<EtpConfig?>
    get() = etpConfigDao.observe().map { row -> row?.payload?.let { json.decodeFromString(serializer, it) } }

/** The stored ETP policy ([PolicyRepository.policyFlow]). */
val PolicyRepository.policy: Flow<EtpPolicy?>
    get() = policyFlow

/** The user settings (the settings repository's flow). */
val app.settings.SettingsRepository.settings: Flow<Settings2>
    get() = settingsFlow

/** The ETP state the settings give ([Settings2.etpState]). */
val app.settings.SettingsRepository.state: Flow<TriState>
    get() = settingsFlow.map { it.etpState() }

/** The stored ETP config under the name the VPN start work reads it by. */
val EtpConfigRepository.etpConfig: Flow<EtpConfig?>
    get() = config

/** The stored ETP policy under the name the VPN start work reads it by. */
val PolicyRepository.etpPolicy: Flow<EtpPolicy?>
    get() = policyFlow

/** Whether ETP is activated ([Settings2.etpState]). */
fun Settings2.etpActivated(): TriState = etpState()

/** The user turned threat protection off in the settings. */
val Settings2.etpDisabledInUser: Boolean
    get() = etpDisabledInUserSettings

/** The user turned remote access off in the settings. */
val Settings2.eaaDisabledInUser: Boolean
    get() = eaaDisabledInUserSettings
