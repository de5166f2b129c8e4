/*
 * The test logs in through the activity's own view model, then drives the VPN prompt by invoking
 * semantics click actions directly. Robolectric shadows record the activity the app starts for a
 * result and the services it starts, and the test feeds a cancelled result and then an OK result
 * back into the activity. await and idle both advance the main looper in 20 ms steps with real
 * sleeps in between, so work finished on other threads can post back before the next check. The
 * network capability is set before the activity is built, and the prepare result is cleared before
 * the OK result is delivered.
 */
package com.akamai.android.calviren

import android.app.Activity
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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowVpnService
import standin.backend.BackendStandIn
import standin.keystore.AndroidKeyStoreStandIn
import testing.nodes
import testing.all
import testing.text

/**
 * VPN consent (job 5): the program starts as StartProgram starts it and is activated; without the
 * user's VPN consent the main screen opens the "VPN profile" dialog. Its Install starts the consent
 * intent: refused, no VPN service is started; asked again from the banner and given, MyVpnService
 * gets "connect".
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-mdpi")
class VpnConsentTest {
    /** The node that shows [label] in [view] (with [button], the enabled clickable one), once one shows. */
    private fun await(view: () -> View?, label: String, button: Boolean = true): SemanticsNode {
        val deadline = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            // view() is called again on every pass because the dialog supplier gives null until a
            // dialog shows. Since && binds tighter than ||, a node matches either by its own text
            // when button is false, or by having an OnClick action, no Disabled property and the
            // label somewhere in all(n). The last matching node in the list wins.
            val found = view()?.let { root ->
                nodes(root).lastOrNull { n ->
                    !button && text(n) == label || n.config.getOrNull(SemanticsActions.OnClick) != null &&
                        n.config.getOrNull(SemanticsProperties.Disabled) == null && all(n).any { text(it) == label }
                }
            }
            if (found != null) return found
            // Once 30 s have passed without a match, check throws IllegalStateException with the
            // message "no <label>".
            check(System.currentTimeMillis() < deadline) { "no $label" }
            Thread.sleep(50)
        }
    }

    /**
     * Twenty rounds of 20 ms looper time, about 400 ms, with real sleeps between them so that
     * results posted from background threads are handled before the next assertion.
     */
    private fun idle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(20)
        }
    }

    @Test
    fun installAsksForTheConsentAndTheVpnStartsOnceItIsGiven() {
        AndroidKeyStoreStandIn.install()
        android.provider.Settings.Secure.putString(null, "android_id", "5f2b7c0a9d3e4f61")
        // A fresh random code per run; it is registered with the backend as an entitlement for
        // customer-1 below and later passed to login.
        val code = UUID.randomUUID().toString()
        BackendStandIn.trustInThisJvm()
        BackendStandIn.start().useAsBackend().addEntitlement(code, "customer-1").use {
            val app = RuntimeEnvironment.getApplication()
            // Gives the active network the internet capability before the activity is built, so
            // the app starts with that network state already in place.
            val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
            val capabilities = ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
            // With no consent recorded, VpnService.prepare returns the consent intent; its
            // component is compared later with the activity the app starts for a result.
            val consent = android.net.VpnService.prepare(app)
            assertNotNull("the device has not consented yet", consent)
            // button = false matches the text of resource 2131755166 on any node, not only a
            // clickable one, before login begins.
            await({ activity.window.decorView }, app.getString(2131755166), button = false)
            // ViewModelProvider(activity) gives the LoginViewModel scoped to this activity, and
            // login(code) runs with the entitlement code registered above.
            androidx.lifecycle.ViewModelProvider(activity)[LoginViewModel::class.java].login(code)

            val install = app.getString(R.string.action_install)
            // A supplier rather than a value: the latest dialog is read again on each poll and
            // gives null while no dialog is showing.
            val dialog = { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView }
            await(dialog, install).config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            // nextStartedActivityForResult removes the recorded request, so the later call sees
            // only the request made after the banner click.
            val refused = shadowOf(activity).nextStartedActivityForResult
            assertEquals(consent!!.component, refused.intent.component)
            shadowOf(activity).receiveResult(refused.intent, Activity.RESULT_CANCELED, null)
            idle()
            // Each call drains the started-services queue until it gives null and counts the
            // intents with action connect; because it consumes them, the second call counts only
            // services started after the first call.
            val connects = { generateSequence { shadowOf(app).nextStartedService }.count { it.action == "connect" } }
            assertEquals("a refused consent starts no VPN", 0, connects())

            // Asked again from the banner; the user consents (the system then prepares the VPN).
            await({ activity.window.decorView }, install).config[SemanticsActions.OnClick].action!!.invoke()
            // The banner click opens the dialog again, so Install is pressed a second time there.
            await(dialog, install).config[SemanticsActions.OnClick].action!!.invoke()
            idle()
            val given = shadowOf(activity).nextStartedActivityForResult
            assertNotNull(given)
            // Cleared before the OK result is delivered, so any VpnService.prepare call made while
            // handling that result returns null, meaning consent is recorded.
            ShadowVpnService.setPrepareResult(null)
            shadowOf(activity).receiveResult(given.intent, Activity.RESULT_OK, null)
            idle()
            // At least one connect is required, so more than one start still passes.
            assertTrue("MyVpnService gets connect", connects() >= 1)
        }
    }
}
