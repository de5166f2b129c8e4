package app.activation2

import com.akamai.android.calviren.core.database.EaaDatabase_Impl

/**
 * DAO of `tunnel_endpoints` (EaaDatabase): [database], the upsert adapter [info] and the statement
 * that deletes every endpoint [config] (run by QueryTask 22 to 24 and TransactionTask 7).
 */
class TunnelStore(database: EaaDatabase_Impl) {
    @JvmField val database: Any? = database
    @JvmField val info: Any? = TunnelInfo(EntityAdapter(this, database, 11), UpdateAdapter(this, database, 8))
    @JvmField val config: Any? = ByteBufferPool(database, 4)
}
