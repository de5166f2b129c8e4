package app.eaa.signal

import N1.RoomTransactions
import N1.w_2 as RoomQuery
import app.activation2.QueryTask
import app.activation2.TunnelStore
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import entity.TunnelRow
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The remote-access policy store: the tunnel endpoints (each endpoint host with its app
 * configurations as JSON) kept in `tunnel_endpoints` through its DAO [dao]. The component builds
 * it as createPolicyRepository (ProviderFactory's policyStore(c), the repository that
 * AuthValidator and SessionCleanupUseCase hold, whose DatabaseCleaner empties the same table);
 * the VPN service keeps it. Its suspension states are PolicyContinuation (fetchPolicy) and
 * ListFetchContinuation (storePolicies).
 */
class PolicyStore(
    @JvmField val dao: TunnelStore,
    @JvmField val ioDispatcher: CoroutineDispatcher,
) {
    /** The stored policy of the endpoint [key] (its row), or null when none is stored. */
    suspend fun fetchPolicy(key: String): TunnelRow? = withContext(ioDispatcher) {
        val query = RoomQuery.c(1, "SELECT * FROM tunnel_endpoints WHERE endpoint = ?")
        query.bindString(1, key)
        @Suppress("UNCHECKED_CAST")
        val rows = QueryTask(23, dao, query).call() as List<TunnelRow>
        rows.firstOrNull()
    }

    /**
     * Keeps [items] (TunnelRows) as the stored policies: each row is inserted, or updated when its
     * endpoint is there already (QueryTask 22), and every endpoint not among them is deleted
     * (QueryTask 24).
     */
    suspend fun storePolicies(items: List<*>?) {
        val rows = ArrayList(items.orEmpty())
        val database = dao.database as EaaDatabase_Impl
        RoomTransactions.runInTransaction(database) {
            RoomTransactions.execute(database, QueryTask(22, dao, rows))
            RoomTransactions.execute(database, QueryTask(24, dao, rows.map { (it as TunnelRow).endpoint }))
        }
    }
}
