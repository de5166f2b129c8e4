/*
 * Wraps one DnsProtocol in a DnsProtocolEntity and runs it as QueryTask(3) on the in-memory
 * database through RoomTransactions.
 */
package app.eaa.signal

import app.activation2.DatabaseHolder
import app.activation2.QueryTask
import app.activation2.EtpDnsDao
import N1.RoomTransactions
import entity.DnsProtocolEntity
import app.ztc.model.DnsProtocol
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl

class InMemoryEntryInserter(
    val resumeState: DatabaseHolder,
    val entry: DnsProtocol
) {
    suspend fun insert() {
        val threatManager = resumeState.inMemoryDao as EtpDnsDao
        // The entity is built on each call, so every call executes its own transaction.
        val entity = DnsProtocolEntity(1, entry)
        RoomTransactions.execute(
            threatManager.database as EaaInMemoryDatabase_Impl,
            QueryTask(3, threatManager, entity)
        )
    }
}
