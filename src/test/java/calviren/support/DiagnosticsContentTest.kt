/*
 * Drives the Diagnostics page composable inside a Robolectric activity and checks it through the
 * unmerged Compose semantics tree: first an idle state to press the run button, then a result
 * state with three kinds of rows. Every handler passed in appends a marker to calls, which stays
 * shared across both show calls in the test, so the final list covers the whole run.
 */
package calviren.support

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import R.p_2
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.alerts.ConnectionStatus
import com.akamai.android.calviren.R
import diagnostics.AppUpdateItem
import diagnostics.DiagnosticAction
import diagnostics.DiagnosticItem
import diagnostics.DiagnosticsIdle
import diagnostics.DiagnosticsResult
import diagnostics.DiagnosticsUiState
import diagnostics.VpnInstallItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.text

/**
 * The Diagnostics page's content (ZtHelpers.DiagnosticsContent): the run button starts the
 * checks; the results show under the "Result" label with their summary,
 * one row per check, and the rows' actions go to the page's handlers (the VPN-profile row installs
 * the profile, the app-update row opens the store page).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DiagnosticsContentTest {
    private val calls = mutableListOf<String>()

    private fun show(state: DiagnosticsUiState): View {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            MaterialTheme {
                // The three lambdas after Modifier record run, store and installVpn in that order;
                // the closing two arguments are passed as they stand.
                ZtHelpers.DiagnosticsContent(
                    state, Modifier, { calls += "run" }, { calls += "store" }, { calls += "installVpn" },
                    p_2.of(currentComposer), 0,
                )
            }
        }
        // Composes the content before the decor view is returned for searching.
        idle()
        return activity.window.decorView
    }

    @Test
    fun runButtonStartsTheChecksAndTheResultRowsActOnTheirHandlers() {
        // Idle state: the only handler expected to run is the run handler.
        click(show(DiagnosticsIdle), "Run diagnostics")
        assertEquals(listOf("run"), calls)

        // The checks' own actions are replaced by the page's handlers for these two kinds of rows.
        val ignored = DiagnosticAction(R.string.action_install) { calls += "own action" }
        // A second activity is built while calls still holds run from the first click, so the
        // expected list starts with it.
        val root = show(DiagnosticsResult(
            "1 of 3 checks passed",
            listOf(
                DiagnosticItem(ConnectionStatus.OK, R.string.message_1, R.string.message_2, null),
                VpnInstallItem(ConnectionStatus.Failure, R.string.check_vpn_profile, R.string.check_vpn_profile_description, ignored),
                AppUpdateItem(ConnectionStatus.Warning, R.string.etp_is_connected, R.string.connection_report_failed, DiagnosticAction(R.string.etp_action) { calls += "own action" }),
            ),
            true,
        ))
        val texts = texts(root)
        assertTrue(texts.toString(), texts.contains("Result"))
        assertTrue(texts.toString(), texts.contains("1 of 3 checks passed"))
        assertTrue(texts.toString(), texts.contains("VPN profile"))
        // A plain row shows its description with the details; the rows bound to the page's handlers don't.
        assertTrue(texts.toString(), texts.contains("Sync finished"))
        assertFalse(texts.toString(), texts.contains("The VPN profile must be installed to protect this device."))

        // Install reaches installVpn and Details reaches store, so their order in calls follows
        // these two clicks.
        click(root, "Install")
        click(root, "Details")
        assertEquals(listOf("run", "installVpn", "store"), calls)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Collects the unmerged semantics root of every Compose host under the view, so each row's
     * texts stay separate nodes.
     */
    private fun roots(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> listOf(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: each node precedes its descendants.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    private fun nodes(view: View) = roots(view).flatMap { all(it) }

    private fun texts(view: View): List<String> = nodes(view).map { text(it) }.filter { it.isNotEmpty() }

    private fun click(view: View, label: String) {
        // The first clickable node in pre-order whose subtree has a text equal to label, so an
        // outer clickable container wins over an inner button with the same label; none found
        // throws.
        val node = nodes(view).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { text(it) == label }
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // Applies the click's effects before the next search.
        idle()
    }
}
