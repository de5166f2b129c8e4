/*
 * Turns each AccessEntry into an activity row of diagnostic_logs with a fresh id and low logging
 * level, and writes it in a Room transaction through the log DAO's QueryTask 2.
 */
package accesslog

import app.activation2.ConfigProvider
import app.activation2.QueryTask
import app.eaa.entity.DiagnosticLogEntry
import app.time.DateTimeProvider
import app.util.IdGenerator
import app.ztc.model.LoggingLevel
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import N1.RoomTransactions

/** The VPN service's access log (MyVpnService.getLog): each entry becomes an activity row of `diagnostic_logs`. */
class AccessLog(@JvmField val logDao: ConfigProvider) {
    suspend fun append(entry: AccessEntry) {
        // A null title or description is stored as an empty string, and a null occurredAt as the
        // current time.
        val row = DiagnosticLogEntry(
            IdGenerator.newId(),
            entry.title.orEmpty(),
            entry.description.orEmpty(),
            entry.occurredAt ?: DateTimeProvider.now(),
            LoggingLevel.Low,
            entry.type,
            true,
            false
        )
        RoomTransactions.execute(logDao.database as EaaDatabase_Impl, QueryTask(2, logDao, row))
    }
}
