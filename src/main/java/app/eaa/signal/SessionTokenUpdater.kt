/*
 * Saves the given session token as a new, unflagged session stamped with the current time.
 */
package app.eaa.signal

import logging.LogTags

internal class SessionTokenUpdater(
    private val sessionToken: String,
    private val owner: DataStore
) {

    suspend operator fun invoke() {
        LogTags.logger.log("update(sessionToken: <redacted>)")

        owner.save(AuthSession(sessionToken, false, DateTimeProvider.now()), true)
    }
}
