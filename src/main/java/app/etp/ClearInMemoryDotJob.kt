/*
 * Clears data by handing a transaction task to RoomTransactions for the in-memory database that is
 * reached through the DAO's delegate.
 */
package app.etp

import app.activation2.DotDao
import app.activation2.EtpIssueDao
import app.activation2.TransactionTask
import N1.RoomTransactions
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl

/**
 * Runs the clearing task on the in-memory database.
 */
class ClearInMemoryDotJob(private val dao: DotDao) {

    suspend fun clear() {
        // The delegate must be an EtpIssueDao backed by EaaInMemoryDatabase_Impl, or a cast throws
        // ClassCastException.
        val inMemoryDao = dao.delegate as EtpIssueDao
        RoomTransactions.execute(inMemoryDao.database as EaaInMemoryDatabase_Impl, TransactionTask(5, inMemoryDao))
    }
}
