package app.vpn.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.ui.compose.runIn
import app.ui.state.TabState

/**
 * The text of one tab of a tab strip (ComposableColumnContent kind 0): the string [label]. [state]
 * and [index] are the strip's state and the tab's position; [kind] is R8's merged-class selector.
 */
class TabLabel(
    @JvmField val state: TabState,
    @JvmField val label: Int,
    @JvmField val index: Int,
    @JvmField val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        runIn(composer, -1641606223) { Text(stringResource(label)) }
    }
}
