package app.store

import app.cas.model.AuthenticationKey
import app.cas.model.RegistrationToken
import app.model.auth.AuthSession
import app.model.auth.ClientCredentials
import app.network.RegistrationTokenParser
import app.settings.SettingsRepository
import com.akamai.android.calviren.core.network.retrofit.EtpOnConRepository
import com.akamai.android.calviren.core.network.retrofit.IdpRepository
import com.akamai.android.calviren.core.network.retrofit.LEGACY_ACCEPT_VERSION
import com.akamai.android.calviren.core.network.retrofit.OIDC_SCOPE
import com.akamai.android.calviren.core.network.retrofit.TOKEN_EXCHANGE_GRANT_TYPE
import com.akamai.android.calviren.core.network.retrofit.requestOidcToken
import com.akamai.android.calviren.core.network.retrofit.submitUserName
import kotlinx.serialization.KSerializer
import logging.LogTags
import app.eaa.signal.AuthResetter
import app.eaa.signal.SessionTokenUpdater
import app.policy.SettingsStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext

/**
 * The IdP session store (the component's policyDataStore): keeps the [AuthSession] of the browser
 * sign-in in the encrypted settings ([preferencesStore], under "auth") and gives it as
 * [sessionFlow]. The sign-in saves its session token ([updateSessionToken], SaveAuthDataUseCase),
 * and a sign-in that brings no token back resets it ([awaitData], AuthCoordinator). The other
 * constructor arguments are what the component hands in beside it (the work scheduler, the IdP
 * service, the settings, the seeding repository and the clock).
 */
class DataStore(
    @JvmField val preferencesStore: SettingsStore,
    @JvmField val scheduler: Any?,
    @JvmField val apiService: Any?,
    @JvmField val settingsRepository: Any?,
    @JvmField val seedingRepository: Any?,
    @JvmField val dateTime: Any?,
    @JvmField val ioDispatcher: CoroutineDispatcher,
) : app.vpn3.EaaStateSource {
    /**
     * The activation data store (the component's activationDataStore): the session store
     * [sessionStore] and the encrypted settings [preferencesStore] with the IdP, ETP and connector
     * services, the device repository, the settings and the seeding repository that activation
     * uses; its session is [sessionStore]'s.
     */
    constructor(
        apiService: Any?,
        etpNetworkService: Any?,
        configParser: Any?,
        deviceRepository: Any?,
        sessionStore: DataStore,
        settingsRepository: Any?,
        seedingRepository: Any?,
        preferencesStore: SettingsStore,
    ) : this(preferencesStore, null, apiService, settingsRepository, seedingRepository, null, sessionStore.ioDispatcher) {
        this.sessionStore = sessionStore
        this.etpNetworkService = etpNetworkService
        this.configParser = configParser
        this.deviceRepository = deviceRepository
    }

    /** The application context (context.ContextProvider) the VPN consent check reads; the app-state repository sets it. */
    @JvmField var contextProvider: Any? = null

    /** Whether remote access (EAA) is unusable for the VPN start work: the IdP refused the session. */
    override suspend fun isEaaInvalid(): Boolean = app.util.AppUtils.isSessionExpired(sessionFlow.value)

    /** The session store an activation data store hands the session to; null: this is one. */
    @JvmField var sessionStore: DataStore? = null
    @JvmField var etpNetworkService: Any? = null
    @JvmField var configParser: Any? = null
    @JvmField var deviceRepository: Any? = null

    /** The kept sign-in data, as the login-data seeding reads it. */
    val cache: SettingsCache get() = SettingsCache(preferencesStore)

    /** Keeps [auth] as the session (of the session store this one hands it to). */
    suspend fun saveAuth(auth: AuthSession, notify: Boolean) = (sessionStore ?: this).save(auth, notify)

    /** The dispatcher the session reads and writes run on. */
    val dispatcher: CoroutineDispatcher get() = ioDispatcher

    // One session flow per settings file: the component builds a session store on each call, and
    // a session saved through one of them must reach the collectors of the others (the app state).
    private val session = synchronized(SESSIONS) {
        SESSIONS.getOrPut(preferencesStore.prefs ?: preferencesStore) { MutableStateFlow(preferencesStore.get(AuthSession.serializer(), KEY)) }
    }

    /** The stored session (null when there is none), again after every change. */
    val sessionFlow: StateFlow<AuthSession?> get() = sessionStore?.sessionFlow ?: session

    /** Keeps [value] as the session (of the session store this one hands it to); [notify] also hands it to [sessionFlow]'s collectors. */
    suspend fun save(value: AuthSession, notify: Boolean) {
        sessionStore?.let { return it.save(value, notify) }
        withContext(ioDispatcher) { preferencesStore.putObject(KEY, value, AuthSession.serializer()) }
        if (notify) session.value = value
    }

    /** A new session token from the sign-in: not refused, and checked now (SessionTokenUpdater). */
    suspend fun updateSessionToken(sessionToken: String) = SessionTokenUpdater(sessionToken, sessionStore ?: this)()

    /** Drops the stored session (a sign-in that ended without a token; AuthResetter). */
    suspend fun awaitData() {
        sessionStore?.let { return it.awaitData() }
        withContext(ioDispatcher) { AuthResetter(this@DataStore)() }
    }

    /**
     * Ends the session at a log-out (FinishSessionCoroutine.kt): its token is dropped and it stays
     * refused, so the screens show the expired session until a new sign-in replaces it.
     */
    suspend fun clearSession() = (sessionStore ?: this).save(AuthSession("", true, kotlinx.datetime.Clock.System.now()), true)

    /** The encrypted settings under the name AuthResetter removes the session from. */
    val prefs: SettingsStore get() = preferencesStore

    /** The session as collectors see it: [SessionRows.deleteAll] empties it. */
    val sessionDao: SessionRows get() = SessionRows(session)

    class SessionRows(private val session: MutableStateFlow<AuthSession?>) {
        fun deleteAll() {
            session.value = null
        }
    }

    /**
     * The registration token that the IdP issues for the signed-in session (the activation data
     * store's IdP service [apiService]: its oidc/token exchange of the session token, whose
     * id_token the registration token parser [configParser] reads); null without a session, an
     * OIDC client or an IdP, or when the IdP gives none.
     */
    suspend fun getRegistrationToken(): RegistrationToken? {
        val session = (sessionStore ?: this).sessionFlow.value ?: return null
        val client = preferencesStore.get(ClientCredentials.serializer(), ClientCredentials.KEY) ?: return null
        val idpBase = (settingsRepository as SettingsRepository).getSettings().idpBase?.takeIf { it.isNotEmpty() } ?: return null
        return try {
            val response = (apiService as IdpRepository).getApi(idpBase, client.clientId)
                .requestOidcToken(session.sessionToken, TOKEN_EXCHANGE_GRANT_TYPE, OIDC_SCOPE, LEGACY_ACCEPT_VERSION)
            val idToken = response.b?.idToken?.takeIf { response.a.c() } ?: return null
            (configParser as RegistrationTokenParser).parseToken(idToken)
        } catch (e: Exception) {
            LogTags.error("getRegistrationToken", e)
            null
        }
    }

    /** Registers the user at CAS with [token] (etponcapi user-register); the key it issues is kept as "cas_auth_key". Null when refused. */
    suspend fun registerCas(token: RegistrationToken): AuthenticationKey? {
        val registered = try {
            (etpNetworkService as EtpOnConRepository).api.submitUserName(token.jwt).takeIf { it.a.c() }?.b
        } catch (e: Exception) {
            LogTags.error("registerCas", e)
            null
        } ?: return null
        val key = AuthenticationKey(registered.customerId, registered.deviceId, registered.keyId, registered.key)
        @Suppress("UNCHECKED_CAST")
        preferencesStore.put("cas_auth_key", key, AuthenticationKey.Companion.serializer() as KSerializer<AuthenticationKey>)
        return key
    }

    companion object {
        private val SESSIONS = java.util.WeakHashMap<Any, MutableStateFlow<AuthSession?>>()
        const val KEY = "auth"
    }
}
