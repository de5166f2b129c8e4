package app.deviceinfo

import androidx.compose.runtime.MutableState
import app.sync.SyncState

/**
 * The change handler of a feature switch on the Settings screen (kind 1: remote access). Turning
 * the switch on runs [onEnable] at once; turning it off sets [confirmOff], which opens the
 * confirmation whose answer turns the feature off.
 */
class FeedbackListRenderer(
    private val state: SyncState,
    private val onEnable: d6.a_2,
    private val confirmOff: MutableState<Boolean>,
    private val kind: Int,
) : d6.c_2 {
    override fun k(p1: Any?): Any {
        val checked = p1 as Boolean
        if (checked) {
            onEnable.b()
        } else {
            confirmOff.value = true
        }
        return Unit
    }
}
