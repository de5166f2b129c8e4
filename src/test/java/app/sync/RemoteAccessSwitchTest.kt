/*
 * Composes a single SyncRowContent inside a LazyColumn in a Robolectric activity, clicks its
 * toggle through the semantics tree, and inspects what changed. The counter captured by the
 * onEnable lambda and the MutableState passed as the confirmation flag are the only outputs the
 * tests read. Which of the two changes depends only on the remoteAccessEnabled value in the
 * SyncState.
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
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.nodes

/**
 * The Settings screen's remote-access row (SyncRowContent kind 1): switching it on runs the
 * enable action at once; switching it off only asks for confirmation (the flag that opens it).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteAccessSwitchTest {
    /**
     * Only the fifth SyncState argument varies, so the two tests differ in remote access alone.
     */
    private fun state(remoteAccessEnabled: Boolean) =
        SyncState(false, "", false, true, remoteAccessEnabled, false, true, true)

    private fun clickSwitch(state: SyncState, onEnable: () -> Unit, confirmOff: androidx.compose.runtime.MutableState<Any?>) {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val row = SyncRowContent(state, d6.a_2 { onEnable() }, confirmOff, 1)
        activity.setContent {
            MaterialTheme { LazyColumn { item { row.f(this, currentComposer, 0) } } }
        }
        // Idling the main looper lets composition finish so the semantics tree holds the switch
        // before it is searched.
        shadowOf(Looper.getMainLooper()).idle()
        // The first node carrying a ToggleableState is taken as the switch, which relies on the
        // row showing a single toggle.
        val switch = nodes(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null }
        switch.config[SemanticsActions.OnClick].action!!.invoke()
        // A second idle runs whatever the click scheduled on the main thread before the caller's
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun switchingOnRunsTheEnableAction() {
        var enabled = 0
        val confirmOff = mutableStateOf<Any?>(false)
        clickSwitch(state(remoteAccessEnabled = false), { enabled++ }, confirmOff)
        assertEquals(1, enabled)
        // The confirmation flag stays false, so switching on opens no confirmation.
        assertEquals(false, confirmOff.value)
    }

    @Test
    fun switchingOffAsksForConfirmation() {
        var enabled = 0
        val confirmOff = mutableStateOf<Any?>(false)
        clickSwitch(state(remoteAccessEnabled = true), { enabled++ }, confirmOff)
        assertEquals(0, enabled)
        // The state is typed Any?, so the value is compared with == true instead of being used as
        // a Boolean.
        assertTrue(confirmOff.value == true)
    }
}
