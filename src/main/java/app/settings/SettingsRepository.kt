package app.settings

import app.hostnames.SettingsStore
import app.ztc.model.Settings2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The app's settings (the ClientPolicy DataStore read as [Settings2]) as the use cases, view models
 * and workers read and write them. The component provides one: ConnectionManager, which gives
 * [settingsStore] and reads them afresh in [refreshSuspend]; every other member works through the
 * store.
 */
interface SettingsRepository : appsettings.SettingsRepository {
    /** The settings store this repository reads and writes. */
    fun settingsStore(): SettingsStore

    /** The settings store under the name the policy fetch and the ETP activation write through. */
    val store: SettingsStore get() = settingsStore()

    /** The settings, again after every change. */
    val settingsFlow: Flow<Settings2> get() = settingsStore().settingsFlow

    /** The current settings. */
    suspend fun getSettings(): Settings2 = settingsFlow.first()

    suspend fun loadSettings(): Settings2 = getSettings()

    /** The current settings as the login state reads them. */
    suspend fun load(): app.state.LoginSettings = app.state.LoginSettings(getSettings())

    /** The current settings, read on the repository's io dispatcher. */
    suspend fun refreshSuspend(): Settings2

    suspend fun setEtpDisabledByUser(disabled: Boolean) = settingsStore().setEtpDisabledByUser(disabled)

    suspend fun setEaaDisabledByUser(disabled: Boolean) = settingsStore().setEaaDisabledByUser(disabled)

    /** Whether ETP is enabled for the unified client (ConnectionManager.dispose's write). */
    suspend fun setEnabled(enabled: Boolean) = settingsStore().updateEnabled(enabled)

    /**
     * Forgets when the DNS auth token expires (as ConnectionManager.resetSync does), so the next
     * use fetches a new one: what the ETP calls do after a 401 drops the stored token.
     */
    suspend fun delayUpdates() = settingsStore().updateTimestamp(0L)

    suspend fun resetKeysOnUnauthorized() = delayUpdates()

    suspend fun invalidateSession() = delayUpdates()

    /** Whether ETP is enabled for the unified client (ConnectionManager reads it on its dispatcher). */
    suspend fun syncSuspend(): Boolean = settingsStore().isEtpEnabled()

    /** Whether the device runs threat protection only: the ETP-only mark its activation code set (app.flags.EtpFlagStore). */
    suspend fun isEtpOnly(): Boolean = settingsStore().etpFlags?.isEtpOnly() ?: false

    // The settings as the Info screen (DeviceInfoViewModel) follows them.

    /** Whether the user keeps threat protection on. */
    val etpEnabledFlow: Flow<Boolean>
        get() = settingsFlow.map { !it.etpDisabledInUserSettings }.distinctUntilChanged()

    /** Whether threat protection is activated for this client (its ETP state is TRUE). */
    val etpAvailableFlow: Flow<Boolean>
        get() = settingsFlow.map { it.etpState() == app.ztc.model.TriState.TRUE }.distinctUntilChanged()

    /** The user's settings, again after every change. */
    val userSettings: Flow<Settings2> get() = settingsFlow

    /** The device's settings (the same stored settings), again after every change. */
    val deviceSettingsFlow: Flow<Settings2> get() = settingsFlow

    /** The user's switches of the security features: remote access off, threat protection off. */
    val securitySettingsFlow: Flow<Pair<Boolean, Boolean>>
        get() = settingsFlow.map { it.eaaDisabledInUserSettings to it.etpDisabledInUserSettings }.distinctUntilChanged()

    /** When the policy was last updated (null when never). */
    val lastPolicyUpdateFlow: Flow<kotlinx.datetime.Instant?>
        get() = settingsFlow.map { it.policyUpdatedAt }.distinctUntilChanged()

    /** When the ETP config was last fetched (epoch milliseconds). */
    suspend fun setLatestConfigTimeMillis(epochMillis: Long) = settingsStore().setEtpConfigSyncAt(epochMillis)

    /**
     * The IdP settings of a browser sign-in (SaveAuthDataUseCase): the IdP host, the user, whether
     * ETP goes through the IdP, and the token and authorization endpoints.
     */
    suspend fun saveAuthInfo(idpBase: String, username: String, etpIdpEnabled: Boolean, tokenEndpoint: String, authorizationEndpoint: String) =
        settingsStore().setSettingsStrings(idpBase, username, authorizationEndpoint, tokenEndpoint, etpIdpEnabled)

    /** The DPS endpoints the IdP named (kept as the policy's DPS endpoints 1 and 2). */
    suspend fun saveDpsEndpoints(dpsEndpoint1: String, dpsEndpoint2: String) = settingsStore().setCustomer(dpsEndpoint1, dpsEndpoint2)

    /** When the posture signal was last sent (epoch milliseconds). */
    suspend fun setLastSignalDate(epochMillis: Long) = settingsStore().setLastSignalDate(epochMillis)

    /** When the logs were last sent to the logs server (epoch milliseconds): the policy's reportSentAt. */
    suspend fun updateLastSent(epochMillis: Long) = settingsStore().setReportSentAt(epochMillis)

    /**
     * Whether the trusted (ETP) proxy is on, which the ETP registration flow checks
     * (DeviceActivator.startEtpRegistrationFlow): the stored policy's ETP proxy switch, as read now.
     * A reading: the policy's etpDnsProxyEnabled is the only switch nothing else reads.
     */
    suspend fun enableTrustedProxy(): kotlinx.coroutines.flow.StateFlow<app.config.ConfigFlag> =
        kotlinx.coroutines.flow.MutableStateFlow(app.config.ConfigFlag.of(settingsStore().policyFlow.first().etpDnsProxyEnabled))
}
