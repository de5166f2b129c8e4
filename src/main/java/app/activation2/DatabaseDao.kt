package app.activation2

import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl

/**
 * Holder whose slots mean what its constructor gives them. Built from EaaInMemoryDatabase_Impl it
 * is the DAO of `global_variables`: [database], the upsert adapter [info], the statement that
 * deletes one variable [bypassPool] and the one that deletes them all [pool] (run by QueryTask 16
 * and 17 and TransactionCallable). Built empty, DataModule fills [settingsRepository],
 * [contextHolder], [context] and [ioDispatcher].
 */
class DatabaseDao {
    @JvmField var database: Any? = null
    @JvmField var info: Any? = null
    @JvmField var bypassPool: Any? = null
    @JvmField var pool: Any? = null
    @JvmField var settingsRepository: Any? = null
    @JvmField var contextHolder: Any? = null
    @JvmField var context: android.content.Context? = null
    @JvmField var ioDispatcher: Any? = null

    constructor()

    constructor(database: EaaInMemoryDatabase_Impl) {
        this.database = database
        info = TunnelInfo(EntityAdapter(this, database, 8), UpdateAdapter(this, database, 6))
        bypassPool = ByteBufferPool(database, 14)
        pool = ByteBufferPool(database, 10)
    }
}
