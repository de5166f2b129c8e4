package app.etp

import app.activation2.DotDao
import app.activation2.QueryTask
import app.activation2.EtpIssueDao
import N1.RoomTransactions
import app.entity.DnsTokenEntity
import app.etp2.DnsErrorCode
import app.util.logTimeStamp
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl

/**
 * Stores the given error code with the current timestamp in the in-memory database.
 */
class SaveDnsAuthTokenJob(
    private val dao: DotDao,
    private val errorCode: DnsErrorCode
) {

    /**
     * The delegate must be an EtpIssueDao, otherwise the cast throws.
     */
    suspend fun save() {
        val inMemoryDao = dao.delegate as EtpIssueDao
        // The timestamp is taken when save runs, not when the job is created.
        val entity = DnsTokenEntity(errorCode = errorCode, timestamp = logTimeStamp())
        RoomTransactions.execute(inMemoryDao.database as EaaInMemoryDatabase_Impl, QueryTask(12, inMemoryDao, entity))
    }
}
