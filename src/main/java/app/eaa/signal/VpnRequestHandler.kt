/*
 * Suspend helpers that feed flows of VPN, ETP, diagnostic-log and activation state. Each helper
 * works out a value from its arguments and the DataStore, repository or view model it is given,
 * then either emits that value to the collector or returns it. The class has no fields, so the
 * methods share no state and need no call order. loadDiagnosticLogs collects a database query flow
 * instead of emitting a single value.
 */
package app.eaa.signal

import android.net.VpnService
import app.activation2.ConfigProvider
import app.activation2.QueryCallable
import app.alerts.AlertsViewModel
import app.auth2.ActivationCodeState
import app.auth2.IdpSessionState
import app.auth2.NoActivation
import app.auth2.ValidateAuthUseCase
import app.etp2.EtpConfig
import app.etp2.EtpPolicy
import app.util.AppUtils
import N1.w_2 as RoomStatement
import N1.RoomTransactions
import app.vpn3.EtpStateLoader
import app.ztc.model.ConnectionInfo
import app.ztc.model.EtpActivationCode
import app.ztc.model.LoggingLevel
import app.ztc.model.Settings2
import app.ztc.model.TriState
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import context.ContextProvider
import inventory.InventoryRepository
import kotlinx.coroutines.flow.FlowCollector
import androidx.room.util.appendPlaceholders
import app.model.auth.AuthSession
import app.store.DataStore
import app.settings.impl.SettingsRepositoryImpl
import text.Strings

class VpnRequestHandler {
    suspend fun emitVpnState(
        emitter: FlowCollector<ConnectionInfo?>,
        permissionFlag: Array<Boolean?>,
        config: DataStore
    ) {
        // VpnService.prepare returns null once the user has granted VPN consent. A non-null intent
        // means consent is still needed, which is reported as NoVpnProfile.
        val prepareIntent = VpnService.prepare((config.contextProvider as ContextProvider).context)
        val state = if (prepareIntent == null) {
            // An empty array, or a first element that is null or false, gives VpnDisconnected.
            val hasPermission = permissionFlag.firstOrNull()
            if (hasPermission != null && permissionFlag.first()!!) {
                ConnectionInfo.OK
            } else {
                ConnectionInfo.VpnDisconnected
            }
        } else {
            ConnectionInfo.NoVpnProfile
        }
        emitter.emit(state)
    }

    suspend fun resolveVpnFlag(
        session: Settings2,
        condition: TriState,
        dataStore: DataStore
    ): Boolean {
        // In ETP-only mode only the ETP setting counts. Otherwise, with condition TRUE both
        // settings must be disabled, so EAA disabled with ETP enabled gives false. In all other
        // cases only the EAA setting counts.
        return if ((dataStore.settingsRepository as SettingsRepositoryImpl).isEtpOnly() as Boolean) {
            session.etpDisabledInUserSettings
        } else {
            if (condition == TriState.TRUE) {
                session.eaaDisabledInUserSettings && session.etpDisabledInUserSettings
            } else {
                session.eaaDisabledInUserSettings
            }
        }
    }

    suspend fun loadDiagnosticLogs(
        collector: FlowCollector<Any?>,
        alertsViewModel: AlertsViewModel
    ) {
        val client = alertsViewModel.alertsStream.client
        val db = client.database as ConfigProvider
        val allowedLevels = listOf(LoggingLevel.Medium, LoggingLevel.High)
        // With two levels this builds SELECT * FROM diagnostic_logs WHERE logging_level IN (?,?)
        // ORDER BY occurred_at DESC, so the newest rows come first.
        val builder = Strings.newBuilder("SELECT * FROM diagnostic_logs WHERE logging_level IN (")
        appendPlaceholders(builder, allowedLevels.size)
        builder.append(") ORDER BY occurred_at DESC")
        val statement = RoomStatement.c(allowedLevels.size, builder.toString())
        // SQL parameters are 1-based, so Medium binds to 1 and High binds to 2.
        var index = 1
        allowedLevels.forEach { level ->
            statement.bindString(index++, ConfigProvider.loggingLevelToString(level))
        }
        val roomDatabase = db.database as EaaDatabase_Impl
        val callable = QueryCallable(db, statement, 2)
        // The table-name array names diagnostic_logs as the table this query flow is tied to.
        val queryFlow = RoomTransactions.createFlow(roomDatabase, false, arrayOf("diagnostic_logs"), callable)
        queryFlow.collect(FlowCollectorWrapper(
            ResumeDispatch(12, collector, alertsViewModel.alertsStream),
            5
        ))
    }

    suspend fun validateActivation(
        context: InventoryRepository,
        config: AuthSession?,
        activationCode: EtpActivationCode?
    ): Any {
        (context.validator as ValidateAuthUseCase).validate(config)
        // An active session wins over any activation code. A code counts only when its entitlement
        // is non-null and non-empty.
        return when {
            AppUtils.isSessionActive(config) -> {
                val tenant = config!!.tenant
                IdpSessionState(tenant)
            }
            activationCode != null -> {
                val entitlement = activationCode.entitlement
                if (entitlement != null && entitlement.length > 0) {
                    ActivationCodeState(entitlement)
                } else {
                    NoActivation
                }
            }
            else -> NoActivation
        }
    }

    suspend fun emitTransformed(
        collector: FlowCollector<Any?>,
        value: Any?,
        transform: suspend (Any?) -> Any?
    ) {
        val result = transform(value)
        collector.emit(result)
    }

    suspend fun loadEtpState(
        collector: FlowCollector<Any?>,
        values: Array<Any?>,
        loader: EtpStateLoader
    ) {
        // The array must hold EtpConfig, List, EtpPolicy and TriState at indexes 0 to 3, or a cast
        // throws. The values go into a new loader built from the given loader's service, so the
        // given loader's fields stay unchanged.
        val config = values[0] as EtpConfig
        val policy = values[1] as List<*>
        val flag = values[2] as EtpPolicy
        val condition = values[3] as TriState
        val loader2 = EtpStateLoader(loader.service)
        loader2.savedFirst = config
        loader2.savedConfig = policy
        loader2.savedSecond = flag
        loader2.etpFlag = condition
        collector.emit(loader2.load())
    }
}
