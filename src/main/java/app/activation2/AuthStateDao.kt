package app.activation2

import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl

/**
 * DAO of `auth_state` (EaaInMemoryDatabase): [database], the upsert adapter [upsertAdapter] and
 * the statement that deletes the state [deleteStatement] (run by QueryTask 0 and 1 and
 * TransactionTask 0). WorkScheduler's database constructor describes the same DAO; this class
 * stands on its own so the database does not depend on the other roles WorkScheduler carries.
 */
class AuthStateDao(database: EaaInMemoryDatabase_Impl) {
    @JvmField val database: EaaInMemoryDatabase_Impl = database
    @JvmField val upsertAdapter: Any? = TunnelInfo(EntityAdapter(this, database, 0), UpdateAdapter(this, database, 0))
    @JvmField val deleteStatement: Any? = ByteBufferPool(database, 0)
}
