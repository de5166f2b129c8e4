package app.auth3

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.net.Uri
import android.os.Looper
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import app.auth2.SaveAuthDataUseCase
import app.auth2.SessionRunner
import app.config.AuthEndpoints
import app.config.AuthRequestHolder
import app.eaa.signal.ConnectionManager
import app.model.auth.AuthSession
import app.model.auth.ClientCredentials
import app.policy.SettingsStore
import app.state.ManagedConfig
import app.store.DataStore
import com.akamai.android.calviren.core.network.BaseUrls
import com.akamai.android.calviren.core.network.retrofit.IdpRepository
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import com.akamai.android.calviren.EaaApplication
import app.settings.SettingsRepository
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The browser sign-in through the AuthCoordinator that the application's component builds for
 * MainActivity (its injected authService), against the IdP stand-in, with the OIDC client the
 * managed configuration names (kept by the login screen's start): OIDC discovery, the
 * authorization request with PKCE handed to AppAuth's management activity, the browser's redirect
 * to calviren://oauth/response taken by the manifest's redirect activity, the code exchange with
 * the client's secret, and the auth data saved (settings and the session token in the session store).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BrowserSignInTest {
    private val json = Json { ignoreUnknownKeys = true }
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private lateinit var backend: BackendStandIn
    private lateinit var context: EaaApplication
    private var launched: Intent? = null

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        BackendStandIn.trustInThisJvm()
        backend = BackendStandIn.start().useAsBackend()
            .addOidcClient("calviren-client", "client-secret-1")
            .signInAs("alice@example.com", true)
        // The device's ANDROID_ID, from which the component derives the device id.
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61")
        context = RuntimeEnvironment.getApplication() as EaaApplication
        // A browser on the device.
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        shadowOf(context.packageManager).installPackage(PackageInfo().apply {
            packageName = browser.packageName
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(ByteArray(32) { it.toByte() }))
        })
        shadowOf(context.packageManager).addActivityIfNotPresent(browser)
        shadowOf(context.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    @After
    fun tearDown() {
        scope.cancel()
        backend.close()
        System.clearProperty(BaseUrls.PROPERTY)
    }

    private val component get() = context.component
    private val store: SettingsStore get() = component.preferencesStore()
    private val settings get() = component.settingsRepositoryProvider.get() as ConnectionManager
    private val sessions: DataStore get() = component.settings()

    /** The coordinator as the activity component injects it into MainActivity. */
    private fun coordinator() = AuthCoordinator(
        component.settings(),
        component.configProvider(),
        component.settingsRepositoryProvider.get() as SettingsRepository,
        component.appContextHolder(),
        UserInfoLoader(),
        component.binding47.get() as SaveAuthDataUseCase,
        component.binding48.get() as SessionRunner,
        context,
        w6.c_2(),
    ).apply {
        launcher = object : ActivityResultLauncher<Intent>() {
            override fun launch(input: Intent, options: ActivityOptionsCompat?) {
                launched = input
            }

            override fun unregister() {}

            override val contract: ActivityResultContract<Intent, *> = ActivityResultContracts.StartActivityForResult()
        }
    }

    /** Runs [block] off the main thread while the main looper (where AppAuth answers) runs. */
    private fun <T> onMainLooper(block: suspend () -> T): T {
        val job = scope.async { block() }
        val end = System.currentTimeMillis() + 30_000
        while (!job.isCompleted) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return runBlocking { job.await() }
    }

    @Test
    fun browserSignInSavesTheAuthData() {
        // The device admin configures the OIDC client; the login screen's start keeps it.
        val restrictions = android.os.Bundle().apply {
            putString(ManagedConfig.CLIENT_ID, "calviren-client")
            putString(ManagedConfig.CLIENT_SECRET, "client-secret-1")
        }
        shadowOf(context.getSystemService(android.content.RestrictionsManager::class.java)).setApplicationRestrictions(restrictions)
        onMainLooper { component.connectivityStateProvider().startLogin() }
        assertEquals(ClientCredentials("calviren-client", "client-secret-1"), store.get(ClientCredentials.serializer(), ClientCredentials.KEY))
        val idpHost = Uri.parse(backend.url).authority!!
        val coordinator = coordinator()

        // Discovery: the IdP's endpoints from its OIDC document.
        val discovered = onMainLooper {
            IdpRepository(json, okhttp3.logging.HttpLoggingInterceptor()).fetchIdpConfiguration2("$idpHost/.well-known/openid-configuration").getOrThrow()
        }
        coordinator.startAuthorization(
            AuthRequestHolder(idpHost, AuthEndpoints(discovered.a.toString(), discovered.b.toString(), "dps-1", "dps-2")),
        )
        onMainLooper { while (launched == null) kotlinx.coroutines.delay(20) }

        // AppAuth's management activity opens the browser with the authorization request (PKCE).
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, launched).create().start().resume()
        val browserIntent = shadowOf(management.get()).nextStartedActivity
        val authorizeUrl = browserIntent.data!!
        assertEquals("S256", authorizeUrl.getQueryParameter("code_challenge_method"))
        assertEquals("calviren://oauth/response", authorizeUrl.getQueryParameter("redirect_uri"))
        assertEquals("calviren-client", authorizeUrl.getQueryParameter("client_id"))

        // The browser: the IdP signs the user in and redirects to the app with a code.
        val redirect = onMainLooper {
            (URL(authorizeUrl.toString()).openConnection() as HttpURLConnection).run {
                instanceFollowRedirects = false
                assertEquals(302, responseCode)
                getHeaderField("Location")
            }
        }
        assertTrue(redirect, redirect.startsWith("calviren://oauth/response?code="))
        // The browser opens the redirect: the manifest's redirect activity takes it and hands it on to AppAuth.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).addCategory(Intent.CATEGORY_BROWSABLE)
        val receiver = context.packageManager.resolveActivity(view, 0)!!.activityInfo
        assertEquals(RedirectUriReceiverActivity::class.java.name, receiver.name)
        val redirectActivity = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, view.setClassName(context, receiver.name)).create()
        management.newIntent(shadowOf(redirectActivity.get()).nextStartedActivity).resume()
        val result = shadowOf(management.get()).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(management.get()).resultCode)

        // The result comes back to the coordinator, which exchanges the code and saves the data.
        onMainLooper { coordinator.handleIntent(result) }

        val session = sessions.sessionFlow.value
        assertNotNull(session)
        assertEquals("calviren-client", backend.sessions[session!!.sessionToken])
        assertEquals(session.sessionToken, store.get(AuthSession.serializer(), "auth")?.sessionToken)
        val saved = runBlocking { settings.getSettings() }
        assertEquals(idpHost, saved.idpBase)
        assertEquals("alice@example.com", saved.username)
        assertTrue(saved.etpIdpEnabled)
        assertEquals(discovered.b.toString(), saved.tokenEndpoint)
        assertEquals(discovered.a.toString(), saved.authorizationEndpoint)
        assertEquals("dps-1", saved.dpsEndpoint1)
        assertEquals("dps-2", saved.dpsEndpoint2)
        val exchange = backend.requests.single { it.path == "/oauth2/token" }
        assertTrue(exchange.text, exchange.text.contains("code_verifier="))
    }

    @Test
    fun signInWithoutResponseDropsTheSession() {
        runBlocking { sessions.updateSessionToken("stale-token") }
        assertEquals("stale-token", store.get(AuthSession.serializer(), "auth")?.sessionToken)

        // The browser came back without an authorization response (cancelled).
        onMainLooper { coordinator().handleIntent(Intent()) }

        assertNull(sessions.sessionFlow.value)
        assertNull(store.get(AuthSession.serializer(), "auth"))
        assertTrue(backend.requests.none { it.path == "/oauth2/token" })
    }
}
