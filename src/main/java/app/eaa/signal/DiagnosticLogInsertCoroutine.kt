package app.eaa.signal

import android.database.sqlite.SQLiteConstraintException
import app.database.DatabaseWriteException
import app.hostnames.HostnameSyncer
import logging.LogTags
import app.util2.errorEaa
import app.util3.ComposeUtils

/**
 * Runs the diagnostic log insert through the retry helper with five attempts. A
 * [SQLiteConstraintException] is logged together with the syncer's hostnames and turned into a
 * [DatabaseWriteException].
 *
 * @param c The [HostnameSyncer] the insert works on.
 * @param hostname The hostname to record.
 * @param errorMessage The associated message.
 */
suspend fun diagnosticLogInsertCoroutine(c: HostnameSyncer, hostname: String, errorMessage: String) {
    try {
        // Only a constraint failure escaping the five-attempt retry is caught; every other
        // exception reaches the caller unchanged.
        ComposeUtils.retryWithDefaultBackoff(5) { c.option.insertDiagnosticLog(errorMessage, hostname) }
    } catch (e: SQLiteConstraintException) {
        // Logged here because the thrown exception carries no cause or message.
        errorEaa(LogTags.signal, e, c.hostnames.toString())
        throw DatabaseWriteException()
    }
}
