/*
 * Filters one log entry by priority against the stored minimum logging level and, if it passes,
 * saves it as an AppLogEntity through a database transaction. The class is also a suspending
 * function of a CoroutineScope, so invoke just runs write, and the extra constructor accepts and
 * drops a continuation.
 */
package app.eaa.signal

import app.activation2.ConfigProvider
import app.activation2.QueryTask
import N1.RoomTransactions
import app.db.entity.AppLogEntity
import logging.Logger
import app.logs.ErrorLogEntry
import app.logs.InfoLogEntry
import app.logs.LogEntry
import app.model.Priority
import app.util.IdGenerator
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import kotlinx.coroutines.flow.first

class AppLogWriter(
    val log: LogEntry,
    val repository: QueryTask
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form the session runner runs as a withContext block; [completion] is not used. */
    constructor(log: LogEntry, repository: QueryTask, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) :
        this(log, repository)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = write()

    suspend fun write() {
        Logger.info("add application log (log: $log)")
        // The when has no else branch, so it compiles only if InfoLogEntry and ErrorLogEntry are
        // the only kinds of LogEntry. Info maps to Low and Error maps to High.
        val priority = when (log) {
            is InfoLogEntry -> Priority.Low
            is ErrorLogEntry -> Priority.High
        }

        // Only the first emitted settings value is read, so write suspends until the flow emits.
        val settings = (repository.settingsRepository as SettingsRepositoryImpl).settingsFlow.first()
        // An InfoLogEntry is stored only when the minimum's level is at or below Low's level;
        // otherwise nothing is written.
        if (priority.level >= settings.minLoggingLevel.level) {
            val logDao = repository.logDao as ConfigProvider
            // Tag and message are trimmed before storage, and a fresh id is generated on each
            // call.
            val entry = AppLogEntity(
                IdGenerator.newId(),
                log.tag.trim().toString(),
                log.message.trim().toString(),
                log.time,
                when (log) {
                    is InfoLogEntry -> Priority.Low
                    is ErrorLogEntry -> Priority.High
                },
                log.category,
                log.isPersistent,
                false
            )
            RoomTransactions.execute(
                logDao.database as EaaDatabase_Impl,
                QueryTask(2, logDao, entry)
            )
        }
    }
}
