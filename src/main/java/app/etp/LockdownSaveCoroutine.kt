/*
 * When invoked, this records the lockdown flag given at construction in the in-memory database. It
 * hands N1.g_2.c one of two tasks built on the repository's DAO.
 */
package app.etp

import app.activation2.DatabaseDao
import app.activation2.DatabaseRepository
import app.activation2.QueryTask
import app.activation2.TransactionCallable
import logging.LogTags
import entity.GlobalVariableEntity
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl

class LockdownSaveCoroutine(
    private val lockdownModeActivated: Boolean,
    private val repository: DatabaseRepository
) {

    suspend operator fun invoke() {
        LogTags.logger.debug("save(lockdownModeActivated: $lockdownModeActivated)")

        // Activated stores BYPASS_ALLOWED = "true"; otherwise TransactionCallable deletes it, both on the
        // in-memory database.
        if (lockdownModeActivated) {
            // Both branches need repository.source to be a DatabaseDao whose database is an
            // EaaInMemoryDatabase_Impl; otherwise the casts throw ClassCastException.
            val dao = repository.source as DatabaseDao
            val value = GlobalVariableEntity("BYPASS_ALLOWED", "true")
            N1.g_2.c(dao.database as EaaInMemoryDatabase_Impl, QueryTask(16, dao, value))
        } else {
            val dao = repository.source as DatabaseDao
            N1.g_2.c(dao.database as EaaInMemoryDatabase_Impl, TransactionCallable(dao, 0))
        }
    }

}
