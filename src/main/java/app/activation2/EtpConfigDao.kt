package app.activation2

import app.etp.EtpConfigEntity
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import kotlinx.coroutines.flow.Flow
import N1.RoomTransactions
import N1.w_2 as RoomQuery

/**
 * DAO of `etp_config` (EaaDatabase): [database], the upsert adapter [upsertAdapter] and the
 * statement that deletes the config [deleteStatement] (run by QueryTask 7 and 8 and
 * TransactionTask 3). VpnMonitor's database constructor describes the same DAO; this class stands
 * on its own so the database does not depend on the other roles VpnMonitor carries.
 */
class EtpConfigDao(database: EaaDatabase_Impl) {
    @JvmField val database: EaaDatabase_Impl = database
    @JvmField val upsertAdapter: Any? = TunnelInfo(EntityAdapter(this, database, 1), UpdateAdapter(this, database, 1))
    @JvmField val deleteStatement: Any? = ByteBufferPool(database, 5)

    /** The stored config (row 1), again after every change of the table. */
    @Suppress("UNCHECKED_CAST")
    fun observe(): Flow<EtpConfigEntity?> =
        RoomTransactions.createFlow(
            database,
            false,
            arrayOf("etp_config"),
            QueryTask(8, this, RoomQuery.c(0, "SELECT * FROM etp_config WHERE id = 1")),
        ) as Flow<EtpConfigEntity?>

    /** Inserts or replaces the config row. */
    suspend fun save(entity: EtpConfigEntity) {
        RoomTransactions.execute(database, QueryTask(7, this, entity))
    }
}
