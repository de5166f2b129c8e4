/*
 * Composes single Settings rows inside a LazyColumn in a Robolectric activity and finds their
 * buttons in the semantics tree by visible label. The syncs field counts calls of the sync action
 * within a test, so the clear-data test can also confirm its click ran no sync. Each helper builds
 * a fresh activity per call, which lets one test check the enabled and disabled forms of a row
 * side by side.
 */
package app.sync

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import kotlinx.coroutines.MainScope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.nodes
import testing.all
import testing.text

/**
 * The Settings screen's sync and clear-data rows as the settings list composes them: "Sync now"
 * (SyncBodyItem) runs the sync action and can only be pressed with remote access on and the device
 * online; "Clear data" (ItemContentLambda kind 3) only opens its confirmation (the flag the screen's
 * dialog shows for) and is off without remote access.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsActionsTest {
    /**
     * JUnit creates a new test instance for each test method, so this count starts at zero in
     * every test.
     */
    private var syncs = 0

    private fun syncButton(remoteAccessEnabled: Boolean, isOffline: Boolean): SemanticsNode {
        // The third argument is the offline flag and the fifth is remote access; the other values
        // stay the same in both helpers.
        val state = SyncState(false, "", isOffline, true, remoteAccessEnabled, false, true, true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The MainScope and the new SnackbarHostState are never inspected; the test observes only
        // the sync lambda through syncs.
        val row = SyncBodyItem(state, MainScope(), SnackbarHostState(), activity, d6.a_2 { syncs++ }, false)
        activity.setContent {
            MaterialTheme { LazyColumn { item { row.f(this, currentComposer, 0) } } }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // A clickable node is taken as the button when any node that all(n) returns for it has the
        // text "Sync now", since the label need not sit on the clickable node itself.
        return nodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { text(it) == "Sync now" }
        }
    }

    @Test
    fun syncNowRunsTheSyncAction() {
        val button = syncButton(remoteAccessEnabled = true, isOffline = false)
        // Enabled is read as the absence of the Disabled semantics property.
        assertFalse(button.config.contains(SemanticsProperties.Disabled))
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, syncs)
    }

    @Test
    fun syncNowIsOffWhenOfflineOrWithoutRemoteAccess() {
        // Either condition alone disables the button: offline with remote access on, then online
        // with remote access off.
        assertTrue(syncButton(remoteAccessEnabled = true, isOffline = true).config.contains(SemanticsProperties.Disabled))
        assertTrue(syncButton(remoteAccessEnabled = false, isOffline = false).config.contains(SemanticsProperties.Disabled))
    }

    private fun clearDataButton(remoteAccessEnabled: Boolean, confirm: androidx.compose.runtime.MutableState<Any?>): SemanticsNode {
        val state = SyncState(false, "", false, true, remoteAccessEnabled, false, true, true)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Unlike the sync row, this content gets no action lambda, only the state and the
        // confirmation flag, so the flag is the one result the test can observe.
        val row = app.activities.ui.ItemContentLambda(3, state, confirm)
        activity.setContent {
            MaterialTheme { LazyColumn { item { row.invoke(this, currentComposer, 0) } } }
        }
        shadowOf(Looper.getMainLooper()).idle()
        return nodes(activity.window.decorView).first { n ->
            n.config.getOrNull(SemanticsActions.OnClick) != null && all(n).any { text(it) == "Clear data" }
        }
    }

    @Test
    fun clearDataOnlyAsksForConfirmation() {
        val confirm = androidx.compose.runtime.mutableStateOf<Any?>(false)
        val button = clearDataButton(remoteAccessEnabled = true, confirm)
        button.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
        // The flag turned true while syncs stayed 0: the click asked for confirmation and ran no
        // action.
        assertEquals(true, confirm.value)
        assertEquals(0, syncs)
        // A separate flag keeps this disabled check independent of the flag the click set above.
        assertTrue(clearDataButton(remoteAccessEnabled = false, androidx.compose.runtime.mutableStateOf<Any?>(false)).config.contains(SemanticsProperties.Disabled))
    }
}
