package feature.login

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.akamai.android.calviren.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn
import app.config.AuthRequestHolder
import com.akamai.android.calviren.core.network.BaseUrls
import functions.Producer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertFalse
import testing.nodes
import testing.all
import testing.text

/**
 * The login screen (MainActivity's first screen while the device is not activated) refuses an
 * empty code: the submit button hands the code to LoginViewModel.login(), which finds no UUID and
 * no IdP for it, and the screen's state is the bad-code error (R.string 2131755165, "The
 * activation code is not valid."). A domain typed instead of a code goes to the IdP lookup, which
 * finds the IdP's OIDC discovery document (the IdP stand-in's) and hands on its endpoints.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LoginScreenTest {
    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        // A fixed ANDROID_ID, so anything the app derives from it is the same on every run.
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61")
        val context = RuntimeEnvironment.getApplication()
        // The active network gets NET_CAPABILITY_INTERNET, so a connectivity check that reads its
        // capabilities sees the device as online.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @After
    fun tearDown() {
        System.clearProperty(BaseUrls.PROPERTY)
    }

    /**
     * Non-empty texts of every unmerged node; used both as a wait condition and as the failure
     * message in the first test.
     */
    private fun texts(view: View): List<String> = nodes(view).map { text(it) }.filter { it.isNotEmpty() }

    /**
     * Polls for up to 20 s: each pass runs the queued main-looper tasks, then sleeps 50 ms so IO
     * threads can post more work. It returns quietly on timeout and leaves the failure to the
     * assertion that follows.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun emptyCodeEndsInTheBadCodeError() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        // The screen may not show its login content yet when setup() returns; waiting for this
        // string's text makes sure the button exists before it is searched.
        val title = activity.getString(2131755166)
        idleUntil { title in texts(root) }
        val label = activity.getString(com.akamai.android.calviren.R.string.login_button)
        // In the unmerged tree the label text sits on a child of the clickable node, so the node
        // is matched by its click action plus any descendant (or itself) whose text equals the
        // label.
        val button = nodes(root).first { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { text(it) == label } }
        // No code was typed, so the click submits an empty code.
        button.config[SemanticsActions.OnClick].action!!.invoke()
        // ViewModelProvider scoped to the activity hands back the instance held in the activity's
        // ViewModelStore, whose uiState the test then watches.
        val model = ViewModelProvider(activity)[LoginViewModel::class.java]
        idleUntil { model.uiState.value is UiState.Error }
        // The screen's texts are the message, so a failure shows what the screen displayed.
        assertEquals(texts(root).toString(), UiState.Error(2131755165), model.uiState.value)
    }

    @Test
    fun aDomainTheIdpKnowsIsFound() {
        BackendStandIn.trustInThisJvm()
        BackendStandIn.start().useAsBackend().use { backend ->
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val model = ViewModelProvider(activity)[LoginViewModel::class.java]
            var found: AuthRequestHolder? = null
            var notFound = false
            // The lookup runs on an IO coroutine while the test thread keeps idling the main
            // looper, so work it posts to the main thread can still run.
            val lookup = CoroutineScope(Dispatchers.IO).launch {
                model.etpAuthenticator("corp.example.com", { found = it }, Producer { notFound = true; Unit })
            }
            // Completion alone ends the wait, whether the lookup found an IdP or not; the two
            // flags tell which.
            idleUntil { lookup.isCompleted }
            assertFalse(notFound)
            assertEquals("corp.example.com", found?.idpBase)
            assertEquals("${backend.url}oauth2/authorize", found!!.endpoints.authorizationEndpoint)
            assertEquals("${backend.url}oauth2/token", found!!.endpoints.tokenEndpoint)
            // Exactly one discovery GET is expected. The trailing slash is trimmed, so a path
            // ending in "/" counts too.
            assertEquals(1, backend.requests.count { it.method == "GET" && it.path.trimEnd('/') == "/.well-known/openid-configuration" })
        }
    }
}
