/*
 * Registers a device straight through the etponcapi client and stores its key the way registration
 * does. It then runs the policy or config sync and checks the signed request, the stored row, the
 * settings sync time and the issue table. Store and client come from functions rather than lazy
 * fields. Each test makes one of each and passes the same pair to registeredKey and to the
 * repository, so the key the sync signs with is the key the assertions expect. assertSignedWith
 * recomputes the HMAC over path and body with that key, and issueCodes reads the issue table as
 * strings.
 */
package app.etp

import android.app.Application
import androidx.datastore.core.DataStoreFactory
import app.activation2.DotDao
import app.activation2.QueryTask
import app.activation2.SignalSource
import app.calviren.model.ApiSuccess
import app.calviren.model.CasRegistrationResponse
import app.cas.model.EtpAuthenticationKey
import app.eaa.signal.ConnectionManager
import app.etp2.DnsErrorCode
import app.etp2.DotMode
import app.etp2.EtpConfig
import app.etp2.EtpPolicy
import app.hostnames.SettingsStore as PolicySettings
import app.network.invokeWithRetryDefault
import app.policy.ClientPolicySerializer
import app.policy.SettingsStore
import app.policy.encryptedSettingsStore
import app.time.DateTimeProvider
import com.akamai.android.calviren.core.database.EaaDatabase
import com.akamai.android.calviren.core.database.EaaDatabase_Impl
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl
import com.akamai.android.calviren.core.network.BaseUrls
import com.akamai.android.calviren.core.network.retrofit.EtpOnConRepository
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import N1.RoomTransactions
import N1.w_2 as RoomQuery
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import requests.EtpRegistrationRequest
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The ETP policy and config sync use cases (FetchPolicyCoroutine, FetchConfigAction) against the
 * backend stand-in: each signs its etponcapi call with the stored device key, and stores what
 * comes back as the single etp_policy / etp_config row, the sync time in the settings, and clears
 * the empty-config issue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EtpPolicyConfigSyncTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val json = Json { ignoreUnknownKeys = true }
    private lateinit var backend: BackendStandIn
    private lateinit var database: EaaDatabase_Impl
    private lateinit var inMemory: EaaInMemoryDatabase_Impl
    /**
     * Scope for the policy DataStore behind settings; tearDown cancels it so the DataStore work
     * stops with the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Before
    fun setUp() {
        // Runs first so the encrypted store finds the Android Keystore when a test builds it.
        AndroidKeyStoreStandIn.install()
        BackendStandIn.trustInThisJvm()
        // ETP-CODE maps to customer-1, the customer that registeredKey stores and that setPolicy
        // addresses.
        backend = BackendStandIn.start().useAsBackend().addEntitlement("ETP-CODE", "customer-1")
        database = N1.g_2.b(context, EaaDatabase::class.java, "eaa-calviren-database").b() as EaaDatabase_Impl
        inMemory = N1.s_2(context, EaaInMemoryDatabase::class.java, null).b() as EaaInMemoryDatabase_Impl
    }

    @After
    fun tearDown() {
        database.close()
        inMemory.close()
        scope.cancel()
        backend.close()
        System.clearProperty(BaseUrls.PROPERTY)
    }

    /**
     * Each call builds a new SettingsStore over the same encrypted_prefs file; the auth key type
     * lets it read the EtpAuthenticationKey back.
     */
    private fun keyValueStore() = encryptedSettingsStore(context, json).apply {
        authKeyType = EtpAuthenticationKey.Companion.serializer()
    }

    /**
     * Each call builds a new client whose base URL goes through BaseUrls.resolve, so its requests
     * reach the backend.
     */
    private fun etponcapi() = EtpOnConRepository(json, v7.S_2().apply {
        a(BaseUrls.resolve("https://auth.example/"))
        a = T6.u_2(T6.t_2())
        c.add(b7.k.v(json, "application/json".toMediaType()))
    })

    private val settings by lazy {
        val dataStore = DataStoreFactory.create(ClientPolicySerializer, scope = scope, produceFile = {
            File(context.filesDir, "datastore/client_policy.pb")
        })
        ConnectionManager(SignalSource(null), PolicySettings(dataStore), w6.c_2())
    }

    private val issues by lazy { DotDao(inMemory.etpIssueDao(), Dispatchers.IO) }

    /** A device registered with the stand-in, its key stored as the ETP registration stores it. */
    private suspend fun registeredKey(store: SettingsStore, api: EtpOnConRepository): EtpAuthenticationKey {
        // Fixed request fields; the last four are null.
        val request = EtpRegistrationRequest("ETP-CODE", "1700000000", "device-name", "secure-id", null, null, null, null)
        // The cast throws ClassCastException for any result other than ApiSuccess, which fails the
        // test at this step rather than later.
        val answer = (invokeWithRetryDefault { api.register(request) } as ApiSuccess<CasRegistrationResponse>).data
        // Only these four answer fields go into the stored key; customerId is stored separately
        // below.
        val key = EtpAuthenticationKey(
            clientId = answer.clientId,
            authenticationKey = answer.authenticationKey,
            gatewayName = answer.gatewayName,
            deviceId = answer.deviceId,
        )
        // Stored under etp_cas_auth_key with the store's own auth key serializer, so the
        // repositories read it as if the registration had written it.
        store.put("etp_cas_auth_key", key, store.authKeySerializer)
        store.setCustomer(answer.customerId)
        return key
    }

    /**
     * Checks the most recent request to /etponcapi/v1/<call>. Its x-akam-etpc-icv header must
     * equal the HMAC of its path followed by its body, keyed with the device key, and its body
     * must carry the key id as kid and the device id. For policy, the signed text is
     * /etponcapi/v1/policy followed by the JSON body.
     */
    private fun assertSignedWith(call: String, key: EtpAuthenticationKey) {
        // last throws NoSuchElementException when no such request was made.
        val sent = backend.requests.last { it.path == "/etponcapi/v1/$call" }
        assertEquals(BackendStandIn.hmac(sent.path + sent.text, key.key), sent.headers["x-akam-etpc-icv"])
        val body = json.parseToJsonElement(sent.text).toString()
        assertTrue(body, body.contains("\"kid\":\"${key.keyId}\"") && body.contains("\"device_id\":\"${key.deviceId}\""))
    }

    /**
     * Reads the current etp_issue rows once: first takes the flow's first emission, and mapping to
     * strings gives a plain list to compare with emptyList.
     */
    private suspend fun issueCodes(): List<Any?> {
        val rows = RoomTransactions.createFlow(inMemory, false, arrayOf("etp_issue"),
            QueryTask(13, inMemory.etpIssueDao(), RoomQuery.c(0, "SELECT * FROM etp_issue"))).first() as List<*>
        return rows.map { it.toString() }
    }

    @Test
    fun signedPolicyCallStoresThePolicyRow() = runBlocking<Unit> {
        val store = keyValueStore()
        val api = etponcapi()
        val key = registeredKey(store, api)
        // The policy the backend serves to customer-1: httpProxy ENABLE, dotMode REQUIRED, dotPort
        // 8853 and lockdownPolicy block-all must come back as EtpPolicy(true, REQUIRED, 8853,
        // block-all).
        backend.setPolicy("customer-1", buildJsonObject {
            put("httpProxy", "ENABLE")
            put("dotMode", "REQUIRED")
            put("dotPort", 8853)
            put("lockdownPolicy", "block-all")
        })
        // Seeds an empty-config issue, so the empty issue list at the end shows the sync cleared
        // it.
        issues.reportError(DnsErrorCode.EMPTY_CONFIG_OR_POLICY)
        val repository = PolicyRepository(settings, issues, api, store, database.etpPolicyDao(), DateTimeProvider(), json, w6.c_2())

        // The use case returns Unit on success.
        assertEquals(Unit, FetchPolicyCoroutine(repository)())

        assertSignedWith("policy", key)
        val expected = EtpPolicy(true, DotMode.REQUIRED, 8853, "block-all")
        assertEquals(expected, repository.policyFlow.first())
        // Reads the etp_policy row with id 1 straight from the file database; its data column
        // holds the policy as JSON, decoded below with the same serializer.
        val row = s6.b0_2.m(RoomTransactions.createFlow(database, false, arrayOf("etp_policy"),
            QueryTask(15, database.etpPolicyDao(), RoomQuery.c(0, "SELECT * FROM etp_policy WHERE id = 1")))) as app.entity.EtpPolicyEntity
        assertEquals(expected, json.decodeFromString(EtpPolicy.Companion.serializer(), row.data))
        // A sync time greater than 0 shows the sync recorded when it ran.
        assertTrue(settings.settingsStore().policyFlow.first().etpPolicySyncAt > 0)
        assertEquals(emptyList<Any?>(), issueCodes())
    }

    @Test
    fun signedConfigCallStoresTheConfigRow() = runBlocking<Unit> {
        val store = keyValueStore()
        val api = etponcapi()
        val key = registeredKey(store, api)
        // The config repository takes the same store and client that registeredKey used.
        val repository = EtpConfigRepository(settings, issues, api, store, database.etpConfigDao(), DateTimeProvider(), json, dispatchers.IoDispatcher())

        FetchConfigAction(repository)()

        assertSignedWith("config", key)
        // !! fails the test when no row was stored; the row's id is 1.
        val row = database.etpConfigDao().observe().first()!!
        assertEquals(1, row.id)
        val config = json.decodeFromString(EtpConfig.Companion.serializer(), row.payload) as EtpConfig
        assertEquals(listOf("127.0.0.1"), config.dnsV4Sets)
        assertEquals(listOf("127.0.0.1"), repository.configFlow.first()!!.dnsV4Sets)
        assertTrue(settings.settingsStore().policyFlow.first().etpConfigSyncAt > 0)
    }
}
