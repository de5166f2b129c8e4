/*
 * Each test builds its stores and clients itself from the settings store, a policy DataStore and
 * fresh builders, and then reads the outcome from the backend's record of requests, activations
 * and uploads. setUp must run first: it installs the keystore provider and starts the backend
 * before any test touches the lazy stores. store, settings and sessions are lazy and chained:
 * store feeds both settings (through the policy DataStore on scope) and sessions. sessionChecks
 * counts token requests flagged auth_check=true over the whole test, so the tests compare it
 * before and after a call rather than resetting it.
 */
package app.auth2

import android.app.Application
import android.net.Uri
import androidx.datastore.core.DataStoreFactory
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.activation2.SignalSource
import app.eaa.signal.ConnectionManager
import app.model.auth.AuthSession
import app.model.auth.ClientCredentials
import app.policy.ClientPolicySerializer
import app.policy.SettingsStore
import app.policy.encryptedSettingsStore
import app.session.SessionState
import app.store.DataStore
import com.akamai.android.calviren.core.network.BaseUrls
import com.akamai.android.calviren.core.network.retrofit.IdpRepository
import java.io.File
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn
import app.hostnames.SettingsStore as PolicySettings

/**
 * The IdP session check (ValidateAuthUseCase with AuthStateChecker on the session store) against
 * the IdP stand-in: a stored session the IdP refuses becomes the expired session; a session it
 * accepts is asked about at most every five minutes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionCheckTest {
    private val context: Application = RuntimeEnvironment.getApplication()
    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Owns the policy DataStore's coroutines; cancelling it in tearDown ends that DataStore, so a
     * later test in this process can open the same file again.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private lateinit var backend: BackendStandIn

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        BackendStandIn.trustInThisJvm()
        // Registers the same client id and secret that signedIn keeps as ClientCredentials.
        backend = BackendStandIn.start().useAsBackend().addOidcClient("calviren-client", "client-secret-1")
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend.close()
        // Clears BaseUrls.PROPERTY so that no backend address from this test stays set for the
        // next one.
        System.clearProperty(BaseUrls.PROPERTY)
    }

    private val store by lazy {
        encryptedSettingsStore(context, json)
    }

    private val settings by lazy {
        val policy = DataStoreFactory.create(ClientPolicySerializer, scope = scope, produceFile = {
            File(context.filesDir, "datastore/client_policy.pb")
        })
        ConnectionManager(SignalSource(null), PolicySettings(policy), w6.c_2())
    }

    /** The session store as the component builds it (policyDataStore), with the IdP client. */
    private val sessions by lazy {
        DataStore(store, null, IdpRepository(json, okhttp3.logging.HttpLoggingInterceptor()), settings, null, null, Dispatchers.IO)
    }

    /** A signed-in client: its OIDC client and the IdP host kept as the sign-in keeps them. */
    private fun signedIn() = runBlocking {
        store.putObject(ClientCredentials.KEY, ClientCredentials("calviren-client", "client-secret-1"), ClientCredentials.serializer())
        // Keeps the URI authority (host and port, without scheme) of the backend as the IdP host,
        // so the check's token requests reach the backend and are counted by sessionChecks.
        settings.saveAuthInfo(Uri.parse(backend.url).authority!!, "alice@example.com", true, "", "")
    }

    private fun sessionChecks() = backend.requests.count { it.path == "/oidc/token" && it.text.contains("auth_check=true") }

    private fun state(session: AuthSession?) =
        SessionStateMapper(3, null).invoke(session, false, null) as SessionState

    @Test
    fun refusedSessionBecomesTheExpiredSession() = runBlocking<Unit> {
        signedIn()
        // Six minutes is past the five-minute window, so the check must ask the backend; this
        // token was never put in backend.sessions, so the backend refuses it.
        sessions.save(AuthSession("revoked-token", false, Clock.System.now() - 6.minutes), true)
        // Before the check the mapper still reports a valid session, so the expired state asserted
        // below comes from the check alone.
        assertEquals(SessionState.SESSION_VALID, state(sessions.sessionFlow.value))

        ValidateAuthUseCase(sessions)()

        val checked = sessions.sessionFlow.value!!
        assertTrue(checked.unauthorized)
        assertEquals(SessionState.SESSION_EXPIRED, state(checked))
        // Kept: a new store over the same settings reads the expired session.
        assertTrue(DataStore(store, null, null, settings, null, null, Dispatchers.IO).sessionFlow.value!!.unauthorized)
        // An expired session is not asked about again; a new sign-in replaces it.
        val asked = sessionChecks()
        // The second run finds unauthorized already set and must send no token request, so the
        // count stays at its first value.
        assertTrue(asked > 0)
        ValidateAuthUseCase(sessions)()
        assertEquals(asked, sessionChecks())
    }

    @Test
    fun acceptedSessionIsCheckedAtMostEveryFiveMinutes() = runBlocking<Unit> {
        signedIn()
        backend.sessions["issued-token"] = "calviren-client"
        // One minute old is inside the window, so the first run must neither call the backend nor
        // change checkedAt.
        val justChecked = Clock.System.now() - 1.minutes
        sessions.save(AuthSession("issued-token", false, justChecked), true)

        ValidateAuthUseCase(sessions)()
        assertEquals(0, sessionChecks())
        assertEquals(justChecked, sessions.sessionFlow.value!!.checkedAt)

        // Saving again with a six-minute-old checkedAt moves the session out of the window for the
        // next run.
        sessions.save(AuthSession("issued-token", false, Clock.System.now() - 6.minutes), true)
        ValidateAuthUseCase(sessions)()

        assertEquals(1, sessionChecks())
        val checked = sessions.sessionFlow.value!!
        assertFalse(checked.unauthorized)
        // A passed check stamps checkedAt with the current time, so it is now under a minute old.
        assertTrue(Clock.System.now() - checked.checkedAt < 1.minutes)
    }
}
