/*
 * Drives the device key through registration, DNS token fetching and a refused key, against a
 * backend started fresh for each test. setUp installs AndroidKeyStoreStandIn before anything
 * builds the encrypted store, makes this JVM trust the backend, gives it the ETP-CODE entitlement
 * for customer-1 and opens both databases. tearDown closes the databases, the DataStore scope and
 * the backend. The lazy fields form one chain that meets in the DnsAuthTokenRepository held by
 * tokens: encrypted store, etponcapi client, policy DataStore, issue DAO and device info. Being
 * lazy, they are first built inside a test, after setUp has started the backend.
 */
package app.etp

import android.app.Application
import android.content.Context
import android.provider.Settings
import androidx.datastore.core.DataStoreFactory
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.activation2.DeviceActivator
import app.activation2.DotDao
import app.activation2.SignalSource
import app.cas.model.EtpAuthenticationKey
import app.datastore.ApplicationInfoDataStore
import app.eaa.signal.ConnectionManager
import app.error.UnauthorizedException
import app.etp2.accessToken
import app.hostnames.SettingsStore as PolicySettings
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
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The ETP device key against the backend stand-in, through the app's use cases: the ETP
 * registration (FetchAuthKeyAction) stores the key it is given; the DNS token fetch
 * (DnsAuthTokenFetcher) authorizes with it and stores the token; when the key is refused (401) the
 * config fetch drops the stored token and the token fetch rotates the key and authorizes again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EtpDeviceKeyTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * One Json instance, tolerant of unknown keys, is shared by the settings store, the API
     * client, the config repository and the request parsing in the assertions, so extra fields in
     * the backend's answers do not fail decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }
    private lateinit var backend: BackendStandIn
    private lateinit var database: EaaDatabase_Impl
    private lateinit var inMemory: EaaInMemoryDatabase_Impl
    /**
     * Scope for the policy DataStore; the SupervisorJob keeps one failing child from cancelling
     * the others, and tearDown cancels it so the DataStore's work ends with the test.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @Before
    fun setUp() {
        // Must run before the lazy store calls MasterKeys.getOrCreate, which works against the
        // Android Keystore.
        AndroidKeyStoreStandIn.install()
        BackendStandIn.trustInThisJvm()
        // The entitlement maps the ETP-CODE registration code to customer-1, the customer id the
        // first test expects the store to keep.
        backend = BackendStandIn.start().useAsBackend().addEntitlement("ETP-CODE", "customer-1")
        // The database named eaa-calviren-database supplies the config DAO; the one built with a
        // null name supplies the issue DAO behind issues.
        database = N1.g_2.b(context, EaaDatabase::class.java, "eaa-calviren-database").b() as EaaDatabase_Impl
        inMemory = N1.s_2(context, EaaInMemoryDatabase::class.java, null).b() as EaaInMemoryDatabase_Impl
        // Gives ANDROID_ID a fixed value before the lazy DeviceActivator exists, so any read of it
        // during the test sees the same id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "5e6f70a1b2c3d4e5")
    }

    @After
    fun tearDown() {
        database.close()
        inMemory.close()
        scope.cancel()
        backend.close()
        // Removes the base-URL system property so it does not carry over into later tests in the
        // same JVM.
        System.clearProperty(BaseUrls.PROPERTY)
    }

    private val store by lazy {
        // Encrypted settings over encrypted_prefs, given the EtpAuthenticationKey serializer as
        // its auth key type so getAuthKey can be compared with the key FetchAuthKeyAction returns.
        encryptedSettingsStore(context, json).apply {
            authKeyType = EtpAuthenticationKey.Companion.serializer()
        }
    }

    private val api by lazy {
        EtpOnConRepository(json, v7.S_2().apply {
            // BaseUrls.resolve decides where requests for auth.example actually go; the backend's
            // recorded requests show they arrive there.
            a(BaseUrls.resolve("https://auth.example/"))
            a = T6.u_2(T6.t_2())
            c.add(b7.k.v(json, "application/json".toMediaType()))
        })
    }

    private val settings by lazy {
        // Only one DataStore may be active per file, so the policy file is opened once per test
        // and shared through settings; it lives on the scope that tearDown cancels.
        val dataStore = DataStoreFactory.create(ClientPolicySerializer, scope = scope, produceFile = {
            File(context.filesDir, "datastore/client_policy.pb")
        })
        ConnectionManager(SignalSource(null), PolicySettings(dataStore), w6.c_2())
    }

    private val issues by lazy { DotDao(inMemory.etpIssueDao(), Dispatchers.IO) }

    private val device by lazy {
        // Device info over the plain prefs file; its getDeviceId is the device_name the
        // registration request must carry.
        DeviceActivator(ApplicationInfoDataStore(context, context.getSharedPreferences("prefs", Context.MODE_PRIVATE)), context)
    }

    private val tokens by lazy { DnsAuthTokenRepository(api, settings, device, issues, store, DateTimeProvider(), Dispatchers.IO) }

    @Test
    fun etpRegistrationStoresItsKey() = runBlocking<Unit> {
        // Registers through the use case; !! fails the test if it returns no key.
        val key = FetchAuthKeyAction("ETP-CODE", true, tokens)()!!

        // getValue throws when the backend has no device under that id, so this also checks that
        // the registration reached it.
        val registered = backend.devices.getValue(key.deviceId)
        assertEquals(registered.currentKey.key, key.key)
        assertEquals(registered.currentKey.keyId, key.keyId)
        assertEquals(key, store.getAuthKey())
        assertEquals("customer-1", store.getStoredString("customer"))
        // single fails unless exactly one register request was made; parsing and re-serializing
        // gives compact JSON, so the contains checks below do not depend on spacing.
        val sent = json.parseToJsonElement(backend.requests.single { it.path == "/etponcapi/v1/register" }.text).toString()
        assertTrue(sent, sent.contains("\"entitlement\":\"ETP-CODE\"") && sent.contains("\"device_name\":\"${device.getDeviceId()}\""))

        // Once a key is stored it is used as it is: no second registration.
        assertEquals(key, FetchAuthKeyAction("ETP-CODE", true, tokens)())
        assertEquals(1, backend.devices.size)
    }

    @Test
    fun unauthorizedDropsTheDnsTokenAndRotatesTheKey() = runBlocking<Unit> {
        val key = FetchAuthKeyAction("ETP-CODE", true, tokens)()!!
        // The source is where the fetcher keeps its token; the test reads it back to see what was
        // stored or dropped.
        val source = dnsTokenSource(tokens)
        val first = DnsAuthTokenFetcher(source).getDnsAuthenticationToken()!!
        assertEquals(first, source.getStoredDnsAuthToken())
        assertTrue(backend.dnsTokens.containsKey(first.accessToken))
        // A successful fetch records a positive token expiry in the policy settings; the refusal
        // below must reset it to 0.
        assertTrue(settings.settingsStore().policyFlow.first().answerXTokenExpiry > 0)

        // From here the backend refuses the old key, so the next signed call is answered 401.
        backend.expireCurrentKey(key.deviceId)
        val configs = EtpConfigRepository(settings, issues, api, store, database.etpConfigDao(), DateTimeProvider(), json, dispatchers.IoDispatcher())
        // fail throws an AssertionError, which the catch below does not take, so the test passes
        // this step only when the fetch ends in UnauthorizedException.
        try {
            FetchConfigAction(configs)()
            fail("a refused key must end the config fetch")
        } catch (e: UnauthorizedException) {
        }
        // Handling the 401 in the config fetch dropped both the stored DNS token and its expiry,
        // although the config fetch was the only call made since the key expired.
        assertNull(source.getStoredDnsAuthToken())
        assertEquals(0L, settings.settingsStore().policyFlow.first().answerXTokenExpiry)

        // With no stored token the fetch has to authorize again; the refused key makes it rotate
        // first, as the asserts that follow show.
        val second = DnsAuthTokenFetcher(source).getDnsAuthenticationToken()
        assertNotNull(second)
        val rotated = store.getAuthKey()!!
        assertEquals(key.deviceId, rotated.deviceId)
        // Rotation keeps the device id but replaces both the key and its id, and the stored key
        // matches the one the backend now holds as current.
        assertNotEquals(key.key, rotated.key)
        assertNotEquals(key.keyId, rotated.keyId)
        assertEquals(backend.devices.getValue(key.deviceId).currentKey.keyId, rotated.keyId)
        assertEquals(second, source.getStoredDnsAuthToken())
        // The new token is one the backend issued after the rotation.
        assertTrue(backend.dnsTokens.containsKey(second!!.accessToken))
    }
}
