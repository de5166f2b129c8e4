package com.akamai.android.calviren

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
import feature.login.LoginViewModel
import feature.login.login
import java.util.UUID
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn
import testing.nodes
import testing.all
import testing.text

/**
 * The main screen (job 1's activated start, job 5): the program starts as StartProgram starts it
 * (EaaApplication from the manifest, MainActivity from the launcher intent), the device is
 * activated from its login screen's view model with a code the backend stand-in knows, and MainActivity then
 * shows the main screen; each destination of the bottom bar opens and shows its title in the top
 * bar (Settings is not asserted: its screen is the "settings" helper's).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class MainShellTest {
    private fun texts(view: View): List<String> = nodes(view).map { text(it) }.filter { it.isNotEmpty() }

    private fun idleUntil(view: View, what: String, done: (List<String>) -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done(texts(view))) {
            check(System.currentTimeMillis() < deadline) { "$what: timed out (${texts(view)})" }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(50)
        }
    }

    private fun click(view: View, label: String) {
        val node = nodes(view).last { n -> n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { text(it) == label } }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun activatedStartShowsTheMainScreenAndEachDestination() {
        AndroidKeyStoreStandIn.install()
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61")
        val code = UUID.randomUUID().toString()
        BackendStandIn.trustInThisJvm()
        BackendStandIn.start().useAsBackend().addEntitlement(code, "customer-1").use { backend ->
            val app = RuntimeEnvironment.getApplication()
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            val root = activity.window.decorView

            // Activation on the login screen: its view model's login with the code (what "Sign in" runs).
            val loginTitle = app.getString(2131755166)
            idleUntil(root, "login screen") { loginTitle in it }
            androidx.lifecycle.ViewModelProvider(activity)[LoginViewModel::class.java].login(code)

            // The main screen: the four destinations in the bottom bar, Activity first.
            val activityTitle = app.getString(R.string.title_activity)
            val titles = listOf(
                app.getString(R.string.title_info),
                app.getString(R.string.diagnostics_title),
                activityTitle,
            )
            idleUntil(root, "main screen") { it.containsAll(titles + app.getString(R.string.title_settings)) }
            assertTrue(backend.devices.isNotEmpty())
            for (title in titles) {
                click(root, title)
                // The title shows in the top bar as well as in the bottom bar.
                idleUntil(root, title) { texts -> texts.count { it == title } >= 2 }
            }
        }
    }
}
