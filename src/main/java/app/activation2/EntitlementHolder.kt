package app.activation2

import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl

/**
 * DAO of `entitlement` (EaaInMemoryDatabase): [database] and the upsert adapter [upsertAdapter]
 * (run by QueryTask 5 and 6).
 */
class EntitlementHolder(database: EaaInMemoryDatabase_Impl) {
    @JvmField val database: EaaInMemoryDatabase_Impl = database
    @JvmField val upsertAdapter: Any? = TunnelInfo(EntityAdapter(this, database, 5), UpdateAdapter(this, database, 4))
}
