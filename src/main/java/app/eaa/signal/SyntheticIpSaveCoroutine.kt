package app.eaa.signal

import android.database.sqlite.SQLiteConstraintException
import app.database.DatabaseWriteException
import logging.LogTags
import app.util2.errorEaa
import app.util3.ComposeUtils

/**
 * Runs [syntheticIpAssignCoroutine] for the specified [hostname], original [ip] and [error]
 * through the retry helper with five attempts.
 *
 * A SQLite constraint error is logged together with the already used addresses and turned into a
 * [DatabaseWriteException].
 *
 * @param c The [SyntheticIpRepository] to work on.
 * @param hostname The hostname associated with the synthetic IP.
 * @param ip The original or source IP address.
 * @param error Whether to propagate the error state into persistence.
 */
suspend fun syntheticIpSaveCoroutine(c: SyntheticIpRepository, hostname: String, ip: String, error: Boolean) {
    try {
        // Each attempt reruns the whole assignment, re-reading the table and generating a new
        // candidate. The Unit-or-null result is discarded.
        ComposeUtils.retryWithDefaultBackoff(5) { syntheticIpAssignCoroutine(c, hostname, ip, error) }
    } catch (e: SQLiteConstraintException) {
        // The already used addresses are logged because the thrown exception carries no cause.
        errorEaa(LogTags.signal, e, c.entries.toString())
        throw DatabaseWriteException()
    }
}
