package app.activation2

import com.akamai.android.calviren.core.database.EaaDatabase_Impl

/**
 * Holder whose slots mean what its constructor gives them. Built from EaaDatabase_Impl it is the
 * DAO of `etp_policy`: [source] is the database, [tunnelInfo] the upsert adapter and [config] the
 * statement that deletes the policy (run by QueryTask 14 and 15 and TransactionTask 6). Built from
 * the `global_variables` DAO and a dispatcher, [source] holds that DAO (LockdownSaveCoroutine).
 */
class DatabaseRepository {
    @JvmField var kind: Int = 0
    @JvmField var source: Any? = null
    @JvmField var tunnelInfo: Any? = null
    @JvmField var config: Any? = null
    @JvmField var dispatcher: Any? = null
    @JvmField var service: Any? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(database: EaaDatabase_Impl) {
        source = database
        tunnelInfo = TunnelInfo(EntityAdapter(this, database, 9), UpdateAdapter(this, database, 7))
        config = ByteBufferPool(database, 2)
    }

    constructor(source: Any?, dispatcher: Any?) {
        this.source = source
        this.dispatcher = dispatcher
    }

    constructor(source: Any?, service: Any?, dispatcher: Any?) {
        this.source = source
        this.service = service
        this.dispatcher = dispatcher
    }
}
