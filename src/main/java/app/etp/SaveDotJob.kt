package app.etp

import app.activation2.DotDao
import app.activation2.QueryTask
import app.activation2.EtpIssueDao
import N1.RoomTransactions
import app.etp2.DnsErrorCode
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl

/**
 * Runs the task for the given error code on the in-memory database.
 */
class SaveDotJob(
    private val dao: DotDao,
    private val errorCode: DnsErrorCode
) {

    /**
     * Uses the same in-memory database as SaveDnsAuthTokenJob, but passes only the error code,
     * with no timestamp.
     */
    suspend fun save() {
        val inMemoryDao = dao.delegate as EtpIssueDao
        RoomTransactions.execute(inMemoryDao.database as EaaInMemoryDatabase_Impl, QueryTask(11, inMemoryDao, errorCode))
    }
}
