/*
 * Renders the Info screen in a Robolectric activity, with its view model taken from the
 * application component's view-model map, and reads back every text in the Compose semantics tree.
 * The test polls until the "DNS proxy" row appears, then checks the device rows and the
 * security-feature rows.
 */
package app.deviceinfo

import android.os.Build
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.DataModule
import app.di.ProviderHolder
import com.akamai.android.calviren.EaaApplication
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import standin.keystore.AndroidKeyStoreStandIn
import testing.nodes

/**
 * The Info screen (job 14) with its view model built from the application's component: it shows
 * the device's rows (operating system, versions) and the security-feature rows.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InfoScreenTest {
    @Test
    fun showsTheDeviceAndSecurityFeatureRows() {
        AndroidKeyStoreStandIn.install()
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61")
        val app = RuntimeEnvironment.getApplication() as EaaApplication
        // The `!!` fails the test at once if the map holds no entry for DeviceInfoViewModel;
        // `get()` on that entry supplies the instance.
        val viewModel = (DataModule(app.component, ProviderHolder(app.component)).hiltViewModelMap[DeviceInfoViewModel::class.java]!!.get() as DeviceInfoViewModel)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { MaterialTheme { InfoScreen(viewModel) } }
        var texts: List<String> = emptyList()
        // Polls for up to 10 s: each pass drains the main looper, sleeps 20 ms and re-reads the
        // texts. The loop stops as soon as "DNS proxy" shows up; on timeout the assertion below
        // fails.
        val deadline = System.currentTimeMillis() + 10_000
        while (!texts.contains("DNS proxy") && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
            texts = texts(activity.window.decorView)
        }
        // The message is the full text list, so a failure shows every text that was found.
        assertTrue(texts.toString(), texts.containsAll(listOf("Operating system", "Android " + Build.VERSION.RELEASE, "Version code", "Security features", "DNS proxy")))
        // No ETP policy is stored yet: the DNS proxy counts as off.
        assertTrue(texts.toString(), texts.contains("Threat protection is off"))
    }

    /**
     * Each node that has a Text property gives one string, its annotated parts joined with no
     * separator; nodes without text are dropped.
     */
    private fun texts(view: View): List<String> = nodes(view).mapNotNull { node ->
        node.config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }
    }
}
