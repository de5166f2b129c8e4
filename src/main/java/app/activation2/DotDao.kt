package app.activation2

import app.etp.ClearInMemoryDotJob
import app.etp.SaveDnsAuthTokenJob
import app.etp.SaveDotJob
import app.etp2.DnsErrorCode
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

/**
 * Holder whose slots mean what its constructor gives them. Built from EaaDatabase_Impl it is the
 * DAO of `etp_dot`: [delegate] is the database, [insertHelper] the upsert adapter and [repository]
 * the statement that deletes the record (run by QueryTask 9 and 10 and TransactionTask 4). Built
 * from the `etp_issue` DAO and a dispatcher it is the repository of DNS protection issues:
 * [delegate] holds that DAO and [dispatcher] the dispatcher its writes run on.
 */
class DotDao {
    @JvmField var delegate: Any? = null
    @JvmField var insertHelper: Any? = null
    @JvmField var repository: Any? = null
    @JvmField var dispatcher: Any? = null

    constructor(database: EaaDatabase_Impl) {
        delegate = database
        insertHelper = TunnelInfo(EntityAdapter(this, database, 7), UpdateAdapter(this, database, 5))
        repository = ByteBufferPool(database, 1)
    }

    /**
     * AppComponent.dataStoreConfigRepository's role: the session store [delegate], the entitlement
     * repository [repository] and the [dispatcher].
     */
    constructor(sessionStore: app.store.DataStore, entitlementRepository: Any?, dispatcher: CoroutineContext) {
        delegate = sessionStore
        repository = entitlementRepository
        this.dispatcher = dispatcher
    }

    /**
     * The log-out of a session that ended (FinishSessionCoroutine.kt's receiver, the component's
     * finishSessionUseCase): the VPN's [connectionManager], the session store [dataStore], the IdP's
     * [logoutRepository], the in-memory [sessionCache] and the notifications' [notificationHelper].
     */
    constructor(
        connectionManager: app.context.AppContextHolder,
        dataStore: app.store.DataStore,
        logoutRepository: app.auth2.LogoutRepository,
        sessionCache: TableRepository,
        notificationHelper: notifications.Notifier,
        dispatcher: CoroutineContext,
    ) {
        delegate = dataStore
        repository = listOf(connectionManager, logoutRepository, sessionCache, notificationHelper)
        this.dispatcher = dispatcher
    }

    private val finishing: List<*> get() = repository as List<*>
    val connectionManager: app.context.AppContextHolder get() = finishing[0] as app.context.AppContextHolder
    val logoutRepository: app.auth2.LogoutRepository get() = finishing[1] as app.auth2.LogoutRepository
    val sessionCache: TableRepository get() = finishing[2] as TableRepository
    val notificationHelper: notifications.Notifier get() = finishing[3] as notifications.Notifier
    val dataStore: app.store.DataStore get() = delegate as app.store.DataStore

    constructor(issueDao: EtpIssueDao, dispatcher: CoroutineContext) {
        delegate = issueDao
        this.dispatcher = dispatcher
    }

    /** Records [errorCode] as an active issue. */
    suspend fun reportError(errorCode: DnsErrorCode) {
        withContext(dispatcher as CoroutineContext) { SaveDnsAuthTokenJob(this@DotDao, errorCode).save() }
    }

    /** Drops the active issues of [errorCode]. */
    suspend fun clearError(errorCode: DnsErrorCode) {
        withContext(dispatcher as CoroutineContext) { SaveDotJob(this@DotDao, errorCode).save() }
    }

    /** Drops every active issue. */
    suspend fun clearAll() {
        withContext(dispatcher as CoroutineContext) { ClearInMemoryDotJob(this@DotDao).clear() }
    }
}
