package actions

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.compose.runIn
import viewmodel.ListState

/**
 * The text of one tab of the Activity screen's tab strip (RenderLambda kind 0): the string
 * [label]. [state] and [index] are the strip's state and the tab's position; [kind] is R8's
 * merged-class selector.
 */
class ItemRowLambda(
    @JvmField val state: ListState,
    @JvmField val label: Int,
    @JvmField val index: Int,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        runIn(composer, 596768053) { Text(stringResource(label)) }
    }
}
