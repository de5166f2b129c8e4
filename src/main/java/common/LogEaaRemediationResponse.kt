package common

import alerts.AlertItem
import app.activation2.ConfigProvider
import app.activation2.QueryTask
import app.eaa.entity.DiagnosticLogEntry
import app.network.ResponseDecoder
import app.util.IdGenerator
import app.ztc.model.LoggingLevel
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import N1.RoomTransactions

/**
 * The remediation logger of the VPN service: [decoder] reads a blocked app's remediation
 * response (VpnEventHandler kind 2), and [store] keeps an alert as a `diagnostic_logs` row through
 * its DAO [logDao], where the Activity screen reads it.
 */
class LogEaaRemediationResponse(
    @JvmField val decoder: ResponseDecoder,
    @JvmField val logDao: ConfigProvider,
) {
    suspend fun store(alert: AlertItem) {
        val entry = DiagnosticLogEntry(
            IdGenerator.newId(),
            alert.title,
            alert.description,
            alert.occurredAt,
            LoggingLevel.High,
            alert.type,
            alert.activity,
            false
        )
        RoomTransactions.execute(logDao.database as EaaDatabase_Impl, QueryTask(2, logDao, entry))
    }
}
