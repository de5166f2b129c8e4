/*
 * Runs TransactionTask(1) for the log DAO on the main database through RoomTransactions; clear
 * takes no input and returns nothing.
 */
package app.eaa.signal

import app.activation2.ConfigProvider
import app.activation2.QueryTask
import app.activation2.TransactionTask
import N1.RoomTransactions
import com.akamai.android.calviren.core.database.EaaDatabase_Impl

class DatabaseClearer(
    val repository: QueryTask
) {
    suspend fun clear() {
        val logDao = repository.logDao as ConfigProvider
        RoomTransactions.execute(logDao.database as EaaDatabase_Impl, TransactionTask(1, logDao))
    }
}
