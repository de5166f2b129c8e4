/*
 * Reads one row of diagnostic_logs by id through a raw Room query and maps its columns into a
 * DiagnosticLogEntry. When a row is found, it runs a StatementTask with the entry's title and
 * description through RoomTransactions. The statement is built and bound first, then read through
 * a cursor. The cursor is closed and the statement released in a finally block, even if a column
 * lookup throws. A missing row ends the call without running any task.
 */
package app.eaa.signal

import app.activation2.ConfigProvider
import app.activation2.StatementTask
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.eaa.entity.DiagnosticLogEntry
import N1.w_2 as RoomQuery
import N1.RoomTransactions
import kotlinx.datetime.Instant
import android.database.Cursor
import com.akamai.android.calviren.core.database.EaaDatabase_Impl

/**
 * Loads the diagnostic log entry with the given [logId], maps it to a [DiagnosticLogEntry] and then
 * runs a [StatementTask] with its title and description in the database.
 *
 * @param dao The diagnostic log DAO ([ConfigProvider]) used to query the database.
 * @param logId The unique identifier of the diagnostic log entry.
 */
suspend fun loadDiagnosticLogCoroutine(dao: ConfigProvider, logId: String) {
    val provider = dao
    val accessor: RoomQuery = run {
        val query = "SELECT * FROM diagnostic_logs WHERE id = ?"
        // Sized for one bind argument, which bindString fills at index 1 with logId.
        val statement = RoomQuery.c(1, query)
        statement.bindString(1, logId)
        statement
    }

    val database = provider.database as EaaDatabase_Impl
    // Room's check that this blocking query is not run inside a suspending transaction.
    database.assertNotSuspendingTransaction()
    val cursorResult: Cursor = query(database, accessor, false)
    val result: DiagnosticLogEntry? = try {
        val columnId = getColumnIndexOrThrow(cursorResult, "id")
        val columnHostname = getColumnIndexOrThrow(cursorResult, "title")
        val columnTimestamp = getColumnIndexOrThrow(cursorResult, "description")
        val columnOccurredAt = getColumnIndexOrThrow(cursorResult, "occurred_at")
        val columnLoggingLevel = getColumnIndexOrThrow(cursorResult, "logging_level")
        val columnSourceType = getColumnIndexOrThrow(cursorResult, "source_type")
        val columnActivity = getColumnIndexOrThrow(cursorResult, "activity")
        val columnHidden = getColumnIndexOrThrow(cursorResult, "hidden")

        // Only the first row is read; an empty cursor makes result null.
        if (cursorResult.moveToFirst()) {
            val id = cursorResult.getString(columnId)
            val hostname = cursorResult.getString(columnHostname)
            val timestamp = cursorResult.getString(columnTimestamp)
            val occurredAtMs = cursorResult.getLong(columnOccurredAt)

            // occurred_at holds epoch milliseconds, so 1000 becomes an Instant one second after
            // the epoch.
            val expiry = Instant.fromEpochMilliseconds(occurredAtMs)
            val level = ConfigProvider.loggingLevel(cursorResult.getString(columnLoggingLevel))
            val sourceType = ConfigProvider.sourceType(cursorResult.getString(columnSourceType))

            // SQLite keeps these flags as integers: any nonzero value reads as true, 0 as false.
            val activity = cursorResult.getInt(columnActivity) != 0
            val hidden = cursorResult.getInt(columnHidden) != 0

            DiagnosticLogEntry(
                id = id,
                title = hostname,
                description = timestamp,
                occurredAt = expiry,
                loggingLevel = level,
                sourceType = sourceType,
                activity = activity,
                hidden = hidden
            )
        } else null
    } finally {
        // Runs on success, on a null result and on an exception alike.
        cursorResult.close()
        accessor.release()
    }

    val update = dao
    if (result == null) return
    val title = result.title
    val description = result.description
    RoomTransactions.execute(update.database as EaaDatabase_Impl, StatementTask(update, title, description))
}
