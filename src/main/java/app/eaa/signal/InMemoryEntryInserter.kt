package app.eaa.signal

import app.activation2.DatabaseHolder
import app.activation2.ParameterizedTransactionTask
import app.activation2.ThreatProtectionManager
import N1.RoomTransactions
import app.db.entity.InMemoryEntity
import app.model.InMemoryRecord
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl

class InMemoryEntryInserter(
    val resumeState: DatabaseHolder,
    val entry: InMemoryRecord
) {
    suspend fun insert() {
        val threatManager = resumeState.inMemoryDao as ThreatProtectionManager
        // Every insert builds its entity with the same first argument, 1. The write runs in a
        // transaction on the in-memory database.
        val entity = InMemoryEntity(1, entry)
        RoomTransactions.execute(
            threatManager.database as EaaInMemoryDatabase_Impl,
            ParameterizedTransactionTask(3, threatManager, entity)
        )
    }
}
