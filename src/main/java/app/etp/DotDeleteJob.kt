package app.etp

import app.activation2.TransactionTask
import N1.RoomTransactions
import com.akamai.android.calviren.core.database.EaaDatabase_Impl

/**
 * Runs the delete task on the dot table of the persistent database.
 */
class DotDeleteJob(private val parent: DotRepository) {

    /**
     * Runs as a transaction on the persistent database behind the dot DAO.
     */
    suspend fun delete() {
        val dotDao = parent.dotDao
        RoomTransactions.execute(dotDao.delegate as EaaDatabase_Impl, TransactionTask(4, dotDao))
    }
}
