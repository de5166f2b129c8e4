package app.auth2

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import app.model.auth.AuthSession
import app.model.auth.ClientCredentials
import app.settings.SettingsRepository
import com.akamai.android.calviren.EaaApplication
import com.akamai.android.calviren.MainActivity
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowVpnService
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn

/**
 * The app state's stages and the expired session (jobs 3 and 7) from the program's start: a device
 * signed in through its IdP, with the user's VPN consent, starts the VPN, reports its posture and
 * schedules the periodic jobs; when the IdP refuses its session at the session check it shows the
 * expired session and is logged out as the first commit's finish-session does it: the VPN gets
 * its disconnect command, the IdP its log-out, and the session keeps no token.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SessionExpiryTest {
    private fun shown(view: android.view.View, text: String): Boolean = when (view) {
        is androidx.compose.ui.platform.ViewRootForTest -> all(view.semanticsOwner.unmergedRootSemanticsNode).any { node ->
            node.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().joinToString("") { it.text } == text
        }
        is android.view.ViewGroup -> (0 until view.childCount).any { shown(view.getChildAt(it), text) }
        else -> false
    }

    private fun all(node: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> =
        listOf(node) + node.children.flatMap { all(it) }

    @Test
    fun aRefusedSessionIsLoggedOut() {
        AndroidKeyStoreStandIn.install()
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61")
        ShadowVpnService.setPrepareResult(null)
        BackendStandIn.trustInThisJvm()
        BackendStandIn.start().useAsBackend().addOidcClient("client-1", "secret-1").use { backend ->
            val app = RuntimeEnvironment.getApplication() as EaaApplication
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            // Signed in: the OIDC client, the IdP host and a session last checked six minutes ago.
            val component = app.component
            component.preferencesStore().put(ClientCredentials.KEY, ClientCredentials("client-1", "secret-1"), ClientCredentials.serializer())
            runBlocking {
                (component.settingsRepositoryProvider.get() as SettingsRepository)
                    .saveAuthInfo(Uri.parse(backend.url).authority!!, "alice@example.com", true, "", "")
                component.settings().save(AuthSession("session-1", false, Clock.System.now() - 6.minutes), true)
            }
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

            // The session check (as the VPN service runs it, off the main thread): the IdP refuses the session.
            val check = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).async { (component.binding28.get() as ValidateAuthUseCase)() }
            val expiredTitle = app.getString(2131755242)
            val deadline = System.currentTimeMillis() + 20_000
            while (!(check.isCompleted && shown(activity.window.decorView, expiredTitle) && component.settings().sessionFlow.value?.sessionToken == "") &&
                System.currentTimeMillis() < deadline
            ) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
                Thread.sleep(20)
            }
            assertTrue(shown(activity.window.decorView, expiredTitle))
            // The signed-in state's stages: the VPN started, the device reported, the periodic jobs
            // scheduled; the ended session's: the VPN stopped.
            val commands = generateSequence { shadowOf(app).nextStartedService }
                .filter { it.component?.className == "com.akamai.android.calviren.core.vpn.service.MyVpnService" }.map { it.action }.toList()
            assertEquals(listOf("connect", "disconnect"), commands.distinct())
            val workManager = androidx.work.WorkManager.getInstance(app)
            for (work in listOf("SendDevicePostureSignalWorker", "PolicyDocumentSyncWorker", "SyncEtpConfigsWorker", "EtpContractSynWorker")) {
                assertTrue(work, workManager.getWorkInfosForUniqueWork(work).get().isNotEmpty())
            }
            assertTrue(backend.requests.any { it.path == "/api/v2/logout" && it.text.contains("session_token=session-1") })
            // The session is cleared: no token is kept, and it stays refused until a new sign-in.
            val ended = component.settings().sessionFlow.value!!
            assertEquals("", ended.sessionToken)
            assertTrue(ended.unauthorized)
            assertFalse(backend.sessions.containsKey("session-1"))
        }
    }
}
