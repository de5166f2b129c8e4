package app.hostnames

import androidx.datastore.core.DataStore
import app.eaa.signal.CacheStore
import app.policy.ClientPolicy
import app.policy.FeatureState
import app.policy.LogLevel
import app.ztc.model.LoggingLevel
import app.ztc.model.Settings2
import app.ztc.model.TriState
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * The settings store behind the settings repository (ConnectionManager.settings): the ClientPolicy
 * DataStore read as [Settings2], and the writes the settings repository and the ETP calls make.
 */
class SettingsStore(dataStore: DataStore<ClientPolicy>) : SessionManager(dataStore) {

    /** The settings, again after every change of the stored policy. */
    val settingsFlow: Flow<Settings2>
        get() = policyFlow.map { toSettings(it) }

    /**
     * The settings as ConnectionManager reads them ([ConnectionManager.api]): a policy file that
     * cannot be read gives the settings of the default policy.
     */
    @JvmField
    val cache: CacheStore = CacheStore(10, settingsFlow, ReadFailure())

    /** The ETP-only mark beside the settings (kept in the encrypted settings); the component sets it. */
    @JvmField
    var etpFlags: app.flags.EtpFlagStore? = null

    /** When the DNS auth (AnswerX) token expires, epoch milliseconds; 0 forgets it. */
    suspend fun updateTimestamp(epochMillis: Long) = setTimestamp(epochMillis)

    suspend fun setDnsAuthTokenExpiry(epochMillis: Long) = setTimestamp(epochMillis)

    /**
     * Whether ETP is activated (the activation, the contract): on turns ETP through the IdP on with
     * UCS enabled ([enableEtp]), off stores UCS disabled.
     */
    suspend fun setEnabled(enabled: Boolean) = if (enabled) enableEtp() else setEtpUcsEnabled(false)

    /** Whether ETP is enabled for the unified client (stored as ETP UCS enabled or disabled). */
    suspend fun updateEnabled(enabled: Boolean) = setEtpUcsEnabled(enabled)

    /** When the ETP config (with its DoT servers) was last fetched. */
    suspend fun setDotIpFetchTime(epochMillis: Long) = setEtpConfigSyncAt(epochMillis)

    /** Whether ETP is enabled for the unified client (what [setEnabled] last stored). */
    suspend fun isEtpEnabled(): Boolean = policyFlow.first().etpUcsEnabled == FeatureState.ENABLED

    /** When the ETP policy was last fetched. */
    suspend fun saveLastUpdate(epochMillis: Long) = setEtpPolicySyncAt(epochMillis)

    /** The settings that [policy] holds. */
    fun toSettings(policy: ClientPolicy): Settings2 {
        val level = when (policy.minLoggingLevel) {
            LogLevel.HIGH -> LoggingLevel.High
            LogLevel.MEDIUM -> LoggingLevel.Medium
            else -> LoggingLevel.Low
        }
        val etpUcsEnabled = when (policy.etpUcsEnabled) {
            FeatureState.UNDEFINED -> TriState.UNDEFINED
            FeatureState.ENABLED -> TriState.TRUE
            else -> TriState.FALSE
        }
        return Settings2(
            level,
            policy.onPremises,
            policy.idpBase,
            policy.authorizationEndpoint,
            policy.tokenEndpoint,
            policy.username,
            policy.bindingRequired,
            policy.etpIdpEnabled,
            etpUcsEnabled,
            policy.etpDisabledByUser,
            policy.eaaDisabledByUser,
            policy.debugLogging,
            toInstant(this, policy.policyUpdatedAt),
            policy.dpsEndpoint1,
            policy.dpsEndpoint2,
            toInstant(this, policy.lastSignalDate),
            toInstant(this, policy.etpConfigSyncAt),
            toInstant(this, policy.etpPolicySyncAt),
            toInstant(this, policy.answerXTokenExpiry),
            toInstant(this, policy.reportSentAt),
        )
    }

    /** A read failure of the policy file gives the default settings; anything else is rethrown. */
    private inner class ReadFailure : suspend (FlowCollector<Any?>, Throwable) -> Unit {
        override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
            if (cause !is IOException) throw cause
            collector.emit(toSettings(ClientPolicy.getDefaultInstance()))
        }
    }
}
