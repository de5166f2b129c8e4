package app.hostnames

import androidx.datastore.core.DataStore
import app.policy.ClientPolicy
import app.policy.EnableUcsLambda
import app.policy.EtpPolicySyncLambda
import app.policy.LastSignalLambda
import app.policy.PolicyUpdatedLambda
import app.policy.ReportSentLambda
import app.policy.ResetSettingsAction
import app.policy.SetBindingRequiredAction
import app.policy.SetCustomerAction
import app.policy.SetDebugLoggingAction
import app.policy.SetEaaDisabledByUserAction
import app.policy.SetEtpConfigSyncAtAction
import app.policy.SetEtpDisabledByUserAction
import app.policy.SetSettingsStringsAction
import app.policy.SetTimestampAction
import app.policy.UcsEnabledLambda
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant

/**
 * The policy settings kept in the ClientPolicy DataStore: each setter rewrites the stored policy
 * through its transform (app.policy's *Action and *Lambda classes), [policyFlow] follows it.
 * The policy continuations (app.policy's *Continuation classes) resume these setters.
 */
open class SessionManager(
    @JvmField val dataStore: DataStore<ClientPolicy>,
) {
    /** The stored policy, again after every change. */
    val policyFlow: Flow<ClientPolicy>
        get() = dataStore.data

    @Suppress("UNCHECKED_CAST")
    private suspend fun update(transform: Any) {
        dataStore.updateData(transform as suspend (ClientPolicy) -> ClientPolicy)
    }

    /** Clears the session, IdP and sync fields (binding required again). */
    suspend fun resetSettings() = update(ResetSettingsAction(2, null))

    suspend fun setBindingRequired(required: Boolean) = update(SetBindingRequiredAction(required, null))

    /** The customer id and name (kept as DPS endpoints 1 and 2). */
    suspend fun setCustomer(customerId: String, customerName: String) = update(SetCustomerAction(customerId, customerName, null))

    suspend fun setDebugLogging(enabled: Boolean) = update(SetDebugLoggingAction(enabled, null))

    suspend fun setEaaDisabledByUser(disabled: Boolean) = update(SetEaaDisabledByUserAction(disabled, null))

    suspend fun setEtpConfigSyncAt(epochMillis: Long) = update(SetEtpConfigSyncAtAction(epochMillis, null))

    suspend fun setEtpDisabledByUser(disabled: Boolean) = update(SetEtpDisabledByUserAction(disabled, null))

    /** The IdP settings and whether ETP goes through the IdP. */
    suspend fun setSettingsStrings(idpBase: String, username: String, authorizationEndpoint: String, tokenEndpoint: String, etpIdpEnabled: Boolean) =
        update(SetSettingsStringsAction(idpBase, etpIdpEnabled, username, authorizationEndpoint, tokenEndpoint, null))

    /** When the AnswerX token expires. */
    suspend fun setTimestamp(epochMillis: Long) = update(SetTimestampAction(epochMillis, null))

    suspend fun setEtpUcsEnabled(enabled: Boolean) = update(UcsEnabledLambda(enabled, null))

    suspend fun setEtpPolicySyncAt(epochMillis: Long) = update(EtpPolicySyncLambda(epochMillis, null))

    suspend fun setPolicyUpdatedAt(epochMillis: Long) = update(PolicyUpdatedLambda(epochMillis, null))

    suspend fun setReportSentAt(epochMillis: Long) = update(ReportSentLambda(epochMillis, null))

    suspend fun setLastSignalDate(epochMillis: Long) = update(LastSignalLambda(epochMillis, null))

    /** Turns ETP through the IdP on with UCS enabled. */
    suspend fun enableEtp() = update(EnableUcsLambda(2, null))

    companion object {
        /** A stored time: epoch milliseconds, 0 for never. */
        @JvmStatic
        fun toInstant(manager: SessionManager?, epochMillis: Long): Instant? =
            if (epochMillis == 0L) null else Instant.fromEpochMilliseconds(epochMillis)
    }
}
