package app.eaa.signal

import N1.RoomTransactions
import N1.w_2 as RoomQuery
import app.activation2.DatabaseHolder
import app.activation2.QueryTask
import app.tunnel2.TunnelToken
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow

/**
 * The tunnel tokens repository: the per-endpoint tokens of the remote-access tunnels, kept in the
 * in-memory database's `tunnel_tokens` table ([tunnelDao], the DAO QueryTask 25 to 27 run on), and
 * what TunnelTokenFetcher needs to fetch a missing token: the API client, the settings, the app
 * and profile stores and the auth repository. [dispatcher] is where fetches run.
 */
class KeyStore2(
    @JvmField val api: com.akamai.android.calviren.core.network.retrofit.IdpRepository,
    @JvmField val tunnelDao: DatabaseHolder,
    @JvmField val settingsProvider: app.settings.SettingsRepository,
    @JvmField val appDao: app.tunnel2.TunnelEndpointsRepository,
    @JvmField val profileDao: app.policy.SettingsStore,
    @JvmField val authRepository: app.store.DataStore,
    @JvmField val dispatcher: CoroutineDispatcher
) {
    /**
     * In the order the component builds it (ProviderFactory 23): the API client, the tunnel-token DAO,
     * the IdP session store, the tunnel endpoints DAO (read as the known apps through the store's
     * json), the settings repository (id 5) and the OIDC client's store (whose settings store it keeps).
     */
    constructor(
        api: com.akamai.android.calviren.core.network.retrofit.IdpRepository,
        tunnelDao: DatabaseHolder,
        authRepository: app.store.DataStore,
        endpointDao: app.activation2.TunnelStore,
        settingsProvider: app.settings.SettingsRepository,
        clientStore: app.activation2.SessionRepository,
        dispatcher: CoroutineDispatcher
    ) : this(api, tunnelDao, settingsProvider,
        app.tunnel2.TunnelEndpointsRepository(endpointDao, clientStore.keyValueStore.encryptor as kotlinx.serialization.json.Json),
        clientStore.keyValueStore, authRepository, dispatcher)

    private val dao: DatabaseHolder
        get() = tunnelDao

    private val database: EaaInMemoryDatabase_Impl
        get() = dao.database as EaaInMemoryDatabase_Impl

    /** Every stored token, re-emitted whenever the table changes. */
    @Suppress("UNCHECKED_CAST")
    fun tokenFlow(): Flow<List<TunnelToken>> =
        RoomTransactions.createFlow(
            database,
            false,
            arrayOf("tunnel_tokens"),
            QueryTask(26, dao, RoomQuery.c(0, "SELECT * FROM tunnel_tokens"))
        ) as Flow<List<TunnelToken>>

    /** Stores the token of its endpoint, replacing an earlier one. */
    suspend fun saveToken(token: TunnelToken) {
        RoomTransactions.execute(database, QueryTask(25, dao, token))
    }

    /** Drops every stored token (DatabaseCleaner2). */
    suspend fun clear() = DatabaseCleaner2(this)()

    /** Drops the tokens of the given endpoints. */
    suspend fun deleteTokens(endpoints: List<String>) {
        RoomTransactions.execute(database, QueryTask(27, dao, endpoints))
    }
}
