package app.eaa.signal

import app.activation2.DatabaseHandle
import app.activation2.TransactionTask
import N1.RoomTransactions
import com.akamai.android.calviren.core.database.EaaDatabase_Impl

class DatabaseCleaner(
    private val owner: EtpConfigSyncTask,
) {
    suspend fun invoke() {
        // Both casts throw unless the handle is a DatabaseHandle whose database is an
        // EaaDatabase_Impl.
        val handle = owner.databaseHandle as DatabaseHandle
        val task = TransactionTask(7, handle)
        RoomTransactions.withTransaction(handle.database as EaaDatabase_Impl, task)
    }
}
