package com.akamai.android.calviren

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.RestrictionsManager
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.model.auth.ClientCredentials
import app.state.ManagedConfig
import feature.login.EtpCodeStore
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationManagementActivity
import net.openid.appauth.RedirectUriReceiverActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn
import testing.nodes
import testing.all
import testing.text

/**
 * The login from the program's start with a managed configuration (the device admin's app
 * restrictions, job 2 and 3): a managed idp-url signs in with the browser at that IdP with the
 * OIDC client the admin named, which the program keeps itself (ClientCredentials), through the
 * redirect and the code exchange to the main screen, after which the unified-client setup (job 4)
 * activates the client certificate and registers with ETP; a domain typed on the login screen
 * reaches the same authorization request; a managed entitlementCode activates the device, which is
 * then ETP-only and checks a code handed in against its own.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class ManagedLoginTest {
    private lateinit var backend: BackendStandIn
    private lateinit var app: EaaApplication

    @Before
    fun setUp() {
        // Frames only as the clock runs: the sign-in button's spinner animates for good.
        ShadowChoreographer.setPaused(true)
        AndroidKeyStoreStandIn.install()
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61")
        BackendStandIn.trustInThisJvm()
        backend = BackendStandIn.start().useAsBackend()
            .addOidcClient("managed-client", "managed-secret")
            .signInAs("alice@example.com", true, "customer-1")
        app = RuntimeEnvironment.getApplication() as EaaApplication
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // A browser on the device.
        val browser = ComponentName("org.example.browser", "org.example.browser.Main")
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = browser.packageName
            applicationInfo = ApplicationInfo().apply { packageName = browser.packageName }
            @Suppress("DEPRECATION")
            signatures = arrayOf(Signature(ByteArray(32) { it.toByte() }))
        })
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_BROWSABLE)
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("http")
            addDataScheme("https")
        })
    }

    private val started = mutableListOf<org.robolectric.android.controller.ActivityController<MainActivity>>()

    @After
    fun tearDown() {
        backend.close()
        // The main thread's Choreographer outlives the test: let its last frame run once the
        // screens are gone, so that the next test's frames are scheduled afresh.
        started.forEach { it.pause().stop().destroy() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }

    private fun manage(vararg entries: Pair<String, String>) {
        val bundle = Bundle().apply { entries.forEach { (key, value) -> putString(key, value) } }
        shadowOf(app.getSystemService(RestrictionsManager::class.java)).setApplicationRestrictions(bundle)
    }

    private fun start(): Activity {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        return Robolectric.buildActivity(MainActivity::class.java, launch).also { started += it }.setup().get()
    }

    /** Runs the main looper (the sign-in button's spinner never idles) until [find] gives a value. */
    private fun <T : Any> await(what: String, find: () -> T?): T {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            find()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "no $what" }
            Thread.sleep(20)
        }
    }

    /** The authorization request that AppAuth's management activity opens the browser with. */
    private fun authorizationRequest(activity: Activity): Pair<Intent, org.robolectric.android.controller.ActivityController<AuthorizationManagementActivity>> {
        val request = await("authorization request") { shadowOf(activity).nextStartedActivityForResult }
        val management = Robolectric.buildActivity(AuthorizationManagementActivity::class.java, request.intent).create().start().resume()
        return request.intent to management
    }

    @Test
    fun managedIdpUrlSignsInWithTheManagedClient() {
        manage("idp-url" to "corp.example.com", ManagedConfig.CLIENT_ID to "managed-client", ManagedConfig.CLIENT_SECRET to "managed-secret")
        val activity = start()
        val (request, management) = authorizationRequest(activity)
        val authorizeUrl = shadowOf(management.get()).nextStartedActivity.data!!
        assertEquals("managed-client", authorizeUrl.getQueryParameter("client_id"))
        assertEquals("${backend.url}oauth2/authorize", authorizeUrl.buildUpon().clearQuery().build().toString())
        assertEquals(
            ClientCredentials("managed-client", "managed-secret"),
            app.component.preferencesStore().get(ClientCredentials.serializer(), ClientCredentials.KEY),
        )

        // The browser: the IdP signs the user in and redirects to the app, which hands the code on.
        val redirect = (URL(authorizeUrl.toString()).openConnection() as HttpURLConnection).run {
            instanceFollowRedirects = false
            getHeaderField("Location")
        }
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(redirect)).addCategory(Intent.CATEGORY_BROWSABLE)
            .setClassName(app, RedirectUriReceiverActivity::class.java.name)
        val redirectActivity = Robolectric.buildActivity(RedirectUriReceiverActivity::class.java, view).create()
        management.newIntent(shadowOf(redirectActivity.get()).nextStartedActivity).resume()
        shadowOf(activity).receiveResult(request, shadowOf(management.get()).resultCode, shadowOf(management.get()).resultIntent)

        // The code exchange saves the session, and the main screen shows.
        val session = await("session") { app.component.settings().sessionFlow.value }
        assertEquals("managed-client", backend.sessions[session.sessionToken])
        val title = app.getString(R.string.title_activity)
        await("main screen") { title.takeIf { nodes(activity.window.decorView).any { text(it) == title } } }

        // The unified-client setup after the sign-in: the CAS user registration with the IdP's
        // registration token, the client certificate's activation with it, then the ETP
        // registration with the entitlement the connector gives over mTLS.
        val store = app.component.preferencesStore()
        await("ETP registration") { store.getAuthKey() }
        val activation = backend.activations.single()
        assertEquals("customer-1", backend.registrationTokens[activation.token])
        assertEquals(activation.certificate.serialNumber, certificate(store.activationProfile.certificate).serialNumber)
        assertTrue(store.preferences.contains("cas_auth_key"))
        assertTrue(backend.requests.any { it.path == "/v1/connector/auth/etp_activation" && it.clientCertificate != null })
        assertEquals("customer-1", backend.devices.values.single { it.entitlement != null }.customerId)
    }

    private fun certificate(pem: String) =
        java.security.cert.CertificateFactory.getInstance("X.509").generateCertificate(pem.byteInputStream()) as java.security.cert.X509Certificate

    @Test
    fun aTypedDomainReachesTheAuthorizationRequest() {
        manage(ManagedConfig.CLIENT_ID to "managed-client", ManagedConfig.CLIENT_SECRET to "managed-secret")
        val activity = start()
        val root = activity.window.decorView
        val field = await("code field") { nodes(root).firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null } }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("corp.example.com"))
        // Compose lays text out on draw: draw once before the button takes the focus.
        root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        val label = app.getString(R.string.login_button)
        nodes(root).last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { text(it) == label } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val (_, management) = authorizationRequest(activity)
        val authorizeUrl = shadowOf(management.get()).nextStartedActivity.data!!
        assertEquals("managed-client", authorizeUrl.getQueryParameter("client_id"))
        assertEquals("S256", authorizeUrl.getQueryParameter("code_challenge_method"))
    }

    @Test
    fun aManagedEntitlementCodeActivatesTheDevice() {
        val code = UUID.randomUUID().toString()
        backend.addEntitlement(code, "customer-1")
        manage("entitlementCode" to code)
        val activity = start()
        val title = app.getString(R.string.title_activity)
        await("main screen") { title.takeIf { nodes(activity.window.decorView).any { text(it) == title } } }
        assertTrue(backend.devices.isNotEmpty())
        assertEquals(code, runBlocking { EtpCodeStore(app.component.preferencesStore()).getSettings().etpCode })
        // The device is marked ETP-only, and a code handed in later is checked against its code.
        val settings = app.component.settingsRepositoryProvider.get() as app.settings.SettingsRepository
        assertTrue(runBlocking { settings.isEtpOnly() })
        val login = androidx.lifecycle.ViewModelProvider(activity as androidx.activity.ComponentActivity)[feature.login.LoginViewModel::class.java]
        assertTrue(runBlocking { login.loginRepository.verify(code) })
        assertFalse(runBlocking { login.loginRepository.verify(UUID.randomUUID().toString()) })
        assertEquals(1, backend.requests.count { it.path == "/etponcapi/v1/register" })
    }
}
