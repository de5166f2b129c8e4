package app.activation2

import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl

/**
 * Holder whose slots mean what its constructor gives them. Built from EaaInMemoryDatabase_Impl it
 * is the DAO of `tunnel_tokens`: [database], the insertion adapter [component] and the statement
 * that deletes every token [pool] (run by QueryTask 25 to 27 and TransactionTask's default kind).
 * Built from the `etp_dns_rpoto` DAO and a dispatcher, [inMemoryDao] holds that DAO
 * (InMemoryEntryInserter, InMemoryDatabaseClearer).
 */
class DatabaseHolder {
    @JvmField var database: Any? = null
    @JvmField var component: Any? = null
    @JvmField var pool: Any? = null
    @JvmField var inMemoryDao: Any? = null
    lateinit var ioDispatcher: kotlin.coroutines.CoroutineContext

    constructor(database: EaaInMemoryDatabase_Impl) {
        this.database = database
        component = EntityAdapter(this, database, 12)
        pool = ByteBufferPool(database, 9)
    }

    /**
     * The DNS protocol repository as AppComponent.provideEtpDnsRepository fills it: [inMemoryDao]
     * (the `etp_dns_rpoto` DAO), [ioDispatcher] and [state], the stored protocol combined with the
     * ETP policy state.
     */
    @JvmField var state: Any? = null

    constructor()

    /** Deletes every row of the DAO's table (the statement [pool], TransactionTask's default kind). */
    suspend fun deleteAll() {
        N1.RoomTransactions.execute(database as EaaInMemoryDatabase_Impl, TransactionTask(-1, this))
    }

    constructor(inMemoryDao: Any?, ioDispatcher: Any?) {
        this.inMemoryDao = inMemoryDao
        this.ioDispatcher = ioDispatcher as kotlin.coroutines.CoroutineContext
    }
}
