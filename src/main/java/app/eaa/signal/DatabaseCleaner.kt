package app.eaa.signal

import app.activation2.TunnelStore
import app.activation2.TransactionTask
import N1.RoomTransactions
import com.akamai.android.calviren.core.database.EaaDatabase_Impl

class DatabaseCleaner(
    private val owner: EtpConfigSyncTask,
) {
    suspend fun invoke() {
        // Both casts throw unless the handle is a TunnelStore whose database is an
        // EaaDatabase_Impl.
        val handle = owner.databaseHandle as TunnelStore
        val task = TransactionTask(7, handle)
        RoomTransactions.withTransaction(handle.database as EaaDatabase_Impl, task)
    }
}
