/*
 * Removes the stored auth entry and deletes every stored session only when that removal succeeded.
 */
package app.eaa.signal

import logging.LogTags

internal class AuthResetter(private val owner: DataStore) {

    suspend operator fun invoke() {
        LogTags.logger.log("reset")

        if (owner.prefs.remove("auth")) {
            owner.sessionDao.deleteAll()
        }
    }
}
