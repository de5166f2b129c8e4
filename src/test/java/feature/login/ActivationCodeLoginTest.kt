package feature.login

import android.app.Application
import android.content.Context
import android.os.Looper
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
import app.etp.DnsAuthTokenRepository
import app.hostnames.SettingsStore as PolicySettings
import app.policy.ClientPolicySerializer
import app.policy.SettingsStore
import app.policy.encryptedSettingsStore
import app.time.DateTimeProvider
import com.akamai.android.calviren.R
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase
import com.akamai.android.calviren.core.database.EaaInMemoryDatabase_Impl
import com.akamai.android.calviren.core.network.BaseUrls
import com.akamai.android.calviren.core.network.retrofit.EtpOnConRepository
import java.io.File
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import model.EtpInfo
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The activation-code login (LoginViewModel.login) against the backend stand-in: a code the
 * backend knows registers the device, whose key and code are then kept in the encrypted settings;
 * offline, a second code while one is stored, and a code the backend refuses each end in their
 * error, with nothing stored.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivationCodeLoginTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Runs the client-policy DataStore. SupervisorJob keeps one failed child from cancelling the
     * others, and tearDown cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * JUnit builds a new instance for each test, so each test gets its own code, and setUp
     * registers it as the backend's only entitlement.
     */
    private val code = UUID.randomUUID().toString()
    /**
     * Backs the NetworkConnectivity handed to the view model, so a test reaches the offline path
     * by setting it to false.
     */
    private val online = MutableStateFlow(true)
    private lateinit var backend: BackendStandIn
    private lateinit var inMemory: EaaInMemoryDatabase_Impl

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        BackendStandIn.trustInThisJvm()
        backend = BackendStandIn.start().useAsBackend().addEntitlement(code, "customer-1")
        inMemory = N1.s_2(context, EaaInMemoryDatabase::class.java, null).b() as EaaInMemoryDatabase_Impl
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "7a1b2c3d4e5f6071")
    }

    @After
    fun tearDown() {
        inMemory.close()
        scope.cancel()
        backend.close()
        // System properties are shared by the whole JVM, so clearing this one keeps it out of
        // later tests.
        System.clearProperty(BaseUrls.PROPERTY)
    }

    private val store by lazy {
        encryptedSettingsStore(context, json).apply {
            authKeyType = EtpAuthenticationKey.Companion.serializer()
        }
    }

    private fun viewModel(): LoginViewModel {
        val api = EtpOnConRepository(json, v7.S_2().apply {
            a(BaseUrls.resolve("https://auth.example/"))
            a = T6.u_2(T6.t_2())
            c.add(b7.k.v(json, "application/json".toMediaType()))
        })
        val policy = DataStoreFactory.create(ClientPolicySerializer, scope = scope, produceFile = {
            File(context.filesDir, "datastore/client_policy.pb")
        })
        val settings = ConnectionManager(SignalSource(null), PolicySettings(policy), w6.c_2())
        val device = DeviceActivator(ApplicationInfoDataStore(context, context.getSharedPreferences("prefs", Context.MODE_PRIVATE)), context)
        val tokens = DnsAuthTokenRepository(api, settings, device, DotDao(inMemory.etpIssueDao(), Dispatchers.IO), store, DateTimeProvider(), Dispatchers.IO)
        // The view model and TokenManager share this one EtpCodeStore, so both see the same stored
        // code.
        val codes = EtpCodeStore(store)
        val connectivity = object : NetworkConnectivity {
            override val isConnected = online
        }
        // LoginRepository always answers false, and the EtpAuthenticator lambda always calls
        // onNotFound, so the outcome of each login comes from the registration path through
        // tokens.
        return LoginViewModel(
            codes,
            LoginRepository { false },
            connectivity,
            EtpAuthenticator { _, _, onNotFound -> onNotFound() },
            registration.RegistrationRepository(tokens, Dispatchers.IO),
            TokenManager(codes),
        )
    }

    /** Runs the main looper (where viewModelScope runs) until [done] holds. */
    private fun runUntil(done: () -> Boolean) {
        // After 30 s, check throws an IllegalStateException with "timed out" instead of letting
        // the test hang.
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Reads through a new EtpCodeStore over the same store, so it sees what the view model's store
     * wrote. runBlocking lets this plain test call getSettings.
     */
    private fun storedCode() = runBlocking { EtpCodeStore(store).getSettings().etpCode }

    @Test
    fun activationCodeRegistersTheDeviceAndKeepsKeyAndCode() {
        val model = viewModel()
        model.login(code)
        runUntil { model.uiState.value is UiState.Success }

        assertEquals(UiState.Success(EtpInfo(code)), model.uiState.value)
        assertEquals(code, storedCode())
        // The !! fails the test when registration left no key.
        val key = store.getAuthKey()!!
        // getValue throws when the backend has no device under the stored id, so this also checks
        // that the key and the backend agree.
        val registered = backend.devices.getValue(key.deviceId)
        assertEquals(registered.currentKey.key, key.key)
        assertEquals(code, registered.entitlement)
        assertEquals("customer-1", store.getStoredString("customer"))
    }

    @Test
    fun offlineSecondCodeAndRefusedCodeEndInTheirErrors() {
        val model = viewModel()

        online.value = false
        model.login(code)
        runUntil { model.uiState.value is UiState.Error }
        assertEquals(UiState.Error(2131755170), model.uiState.value)
        // No request reached the backend, so the offline error is raised before registration
        // starts.
        assertTrue(backend.requests.isEmpty())

        // A UUID-shaped code the backend does not know: the registration is refused.
        online.value = true
        // Back online, this random UUID has no entitlement in the backend.
        model.login(UUID.randomUUID().toString())
        runUntil { model.uiState.value == UiState.Error(R.string.login_error_generic) }
        assertEquals(UiState.Error(R.string.login_error_generic), model.uiState.value)
        // After the refusal the stored code reads as an empty string, not null, and no key is
        // kept.
        assertEquals("", storedCode())
        assertNull(store.getAuthKey())

        // Once a code is kept, another one is refused before any registration.
        model.login(code)
        runUntil { storedCode().isNotEmpty() }
        // The request count is taken once the first code is stored. The equality below shows that
        // the second code sends no request.
        val calls = backend.requests.size
        model.login(UUID.randomUUID().toString())
        runUntil { model.uiState.value == UiState.Error(2131755160) }
        assertEquals(calls, backend.requests.size)
        assertEquals(code, storedCode())
    }
}
