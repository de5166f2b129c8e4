/*
 * Runs TransactionCallable(dao, 1) on the in-memory database through RoomTransactions, using the
 * DAO from the given callable's source.
 */
package app.eaa.signal

import app.activation2.DatabaseDao
import app.activation2.TransactionCallable
import N1.RoomTransactions
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl

class InMemoryTableClearer(
    val resumeState: TransactionCallable
) {
    suspend fun clear() {
        val dao = resumeState.source as DatabaseDao
        RoomTransactions.execute(dao.database as EaaInMemoryDatabase_Impl, TransactionCallable(dao, 1))
    }
}
