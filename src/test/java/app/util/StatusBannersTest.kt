/*
 * Renders the status-banner composable in a Robolectric activity with a chosen mix of states, then
 * reads its text and presses its buttons through the Compose semantics tree. Each handler passed
 * in appends a marker to a shared list, so a test checks both which banners appear and which
 * handler each click reached, in click order. show must run before texts or click, since both
 * search the view it returns.
 */
package app.util

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ztc.model.ConnectionState
import app.ztc.model.PostNotification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import state.ProtectionState
import testing.text

/**
 * The main screen's status banners (AppUtils.ProtectionStatusScreen, under the top bar): each
 * state shows its card, and each card's action runs the main screen's handler for it: sign in
 * again, open the session details, turn remote access and threat protection back on, open the
 * notification settings when notifications are not allowed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatusBannersTest {
    /**
     * Handler log in call order: navigation adds the route itself, every other handler a fixed
     * marker. JUnit builds a fresh instance for each test, so each test starts with it empty.
     */
    private val calls = mutableListOf<Any>()

    private fun show(
        applicationState: ConnectionState,
        etpState: ProtectionState,
        eaaToggleState: ConnectionState,
        notificationsGranted: Boolean,
    ): View {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MaterialTheme {
                AppUtils.ProtectionStatusScreen(
                    applicationState, etpState, eaaToggleState, PostNotification(notificationsGranted),
                    onReLogin = { calls += "reLogin" },
                    onInstallVpn = { calls += "installVpn" },
                    onTryAgain = { calls += "tryAgain" },
                    onNavigateToDestination = { route -> calls += route },
                    onEnableProtection = { calls += "enableProtection" },
                    onEnableProxy = { calls += "enableProxy" },
                    onPermissionResult = { granted -> calls += "permission $granted" },
                )
            }
        }
        // Runs the work posted to the main looper so the content is composed before its semantics
        // are searched.
        shadowOf(Looper.getMainLooper()).idle()
        return activity.window.decorView
    }

    @Test
    fun expiredSessionAndTurnedOffFeaturesShowTheirBannersAndActions() {
        // Notifications are granted here, which is why the notifications card must be absent while
        // the expired-session card shows.
        val root = show(ConnectionState.SessionExpired, ProtectionState.DisabledByUser, ConnectionState.DisabledByUser, true)
        val texts = texts(root)
        assertTrue(texts.toString(), texts.contains("Your session has expired"))
        assertFalse(texts.toString(), texts.contains("Notifications are off"))

        // Each click appends to calls, so the expected list below follows this click order; here
        // Details leads to info_route.
        click(root, "Resolve")
        click(root, "Details")
        click(root, "Turn on remote access")
        click(root, "Turn on threat protection")
        assertEquals(listOf("reLogin", "info_route", "enableProxy", "enableProtection"), calls)
    }

    @Test
    fun protectionIssueOffersItsDetailsAndATryAgain() {
        val root = show(ConnectionState.OK, ProtectionState.NotProtectedByIssue, ConnectionState.OK, true)
        assertTrue(texts(root).contains("Threat protection is off"))
        // In this state Details navigates to diagnostic_route and Resolve reaches tryAgain,
        // whereas for an expired session Resolve signs in again.
        click(root, "Details")
        click(root, "Resolve")
        assertEquals(listOf("diagnostic_route", "tryAgain"), calls)
    }

    @Test
    fun disconnectedVpnShowsItsCardAndNotificationsOffOpensTheSettings() {
        val root = show(ConnectionState.VpnDisconnected, ProtectionState.Protected, ConnectionState.OK, false)
        val texts = texts(root)
        assertTrue(texts.toString(), texts.contains("The VPN is off"))
        assertTrue(texts.toString(), texts.contains("Notifications are off"))

        // The notifications card's button is the first one; it opens this app's notification settings.
        click(root, "Install")
        // Read from the application's shadow, which records the activities started in the app
        // under test.
        val started: Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, started.action)
        assertEquals(RuntimeEnvironment.getApplication().packageName, started.getStringExtra(Settings.EXTRA_APP_PACKAGE))
    }

    /**
     * Walks the view tree and stops at each Compose host, taking its unmerged root so every text
     * stays its own node instead of being merged into its clickable parent; other leaf views add
     * nothing.
     */
    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order flattening: a node comes before all of its descendants, which decides which node
     * click finds first.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun nodes(view: View) = roots(view).flatMap { all(it) }

    private fun texts(view: View): List<String> = nodes(view).map { text(it) }.filter { it.isNotEmpty() }

    private fun click(view: View, label: String) {
        // Because the walk is pre-order, the outermost clickable node whose subtree holds a text
        // equal to label wins, so a clickable container is chosen over a clickable child with the
        // same label; no match throws NoSuchElementException.
        val node = nodes(view).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { text(it) == label }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
