package app.repository

import N1.RoomTransactions
import N1.w_2 as RoomQuery
import app.activation2.ConfigProvider
import app.activation2.QueryCallable
import app.eaa.entity.DiagnosticLogEntry
import app.eaa.signal.loadDiagnosticLogCoroutine
import app.ztc.model.Activity2
import app.ztc.model.Alert
import app.ztc.model.LoggingLevel
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The Activity screen's data: the rows of `diagnostic_logs` (their DAO is [dao], a ConfigProvider
 * built from the database), newest first. The rows marked as activities are the [activities]; the
 * rows of level Medium or High are the [alerts] (the levels the diagnostics alert query reads).
 * [delete] removes an activity together with every entry of the same title and description
 * (loadDiagnosticLogCoroutine).
 */
class ActivityRepository(
    @JvmField val dao: ConfigProvider,
    @JvmField val ioDispatcher: CoroutineDispatcher,
) {
    private val entries: Flow<List<DiagnosticLogEntry>> =
        RoomTransactions.createFlow(
            dao.database as EaaDatabase_Impl,
            false,
            arrayOf("diagnostic_logs"),
            QueryCallable(dao, RoomQuery.c(0, "SELECT * FROM diagnostic_logs ORDER BY occurred_at DESC"), 2),
        ) as Flow<List<DiagnosticLogEntry>>

    val activities: Flow<List<Activity2>> = entries
        .map { rows ->
            rows.filter { it.activity }
                .map { Activity2(it.id, it.title, it.description, it.occurredAt, it.sourceType, it.loggingLevel) }
        }
        .flowOn(ioDispatcher)

    val alerts: Flow<List<Alert>> = entries
        .map { rows ->
            rows.filter { it.loggingLevel == LoggingLevel.Medium || it.loggingLevel == LoggingLevel.High }
                // The alert's code is its entry id as a number.
                .map { Alert(it.id.hashCode(), it.title, it.description, it.occurredAt, it.loggingLevel, it.sourceType) }
        }
        .flowOn(ioDispatcher)

    suspend fun delete(activity: Activity2) {
        withContext(ioDispatcher) {
            loadDiagnosticLogCoroutine(dao, activity.key)
        }
    }
}
