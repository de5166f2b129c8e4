/*
 * Runs TransactionTask(2) for the in-memory DAO, taken from the DatabaseHolder, on the in-memory
 * database via RoomTransactions.
 */
package app.eaa.signal

import app.activation2.DatabaseHolder
import app.activation2.EtpDnsDao
import app.activation2.TransactionTask
import N1.RoomTransactions
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl

class InMemoryDatabaseClearer(
    val resumeState: DatabaseHolder
) {
    suspend fun clear() {
        val threatManager = resumeState.inMemoryDao as EtpDnsDao
        RoomTransactions.execute(
            threatManager.database as EaaInMemoryDatabase_Impl,
            TransactionTask(2, threatManager)
        )
    }
}
