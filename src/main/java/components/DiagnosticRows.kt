/*
 * Draws one diagnostics check as a Compose row. render first works out its two defaultable flags
 * from the default bit mask. Then, inside runIn with the composer it was handed, it lays out a
 * status icon, a column with the title and optional description, and an optional action button.
 * StatusIcon picks a tint for each ConnectionStatus and draws nothing in compact mode.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.alerts.ConnectionStatus
import app.ui.compose.runIn
import diagnostics.DiagnosticAction

/** The rows of the diagnostics results. */
object DiagnosticRows {

    /**
     * One check's row: an icon coloured by [status], the [title], the [description] when
     * [showDetails], and the [action]'s button. Bits 5 and 6 of [default] mean [compact] and
     * [showDetails] were not given (false then); [compact] leaves out the icon.
     */
    @JvmStatic
    fun render(
        title: Int,
        description: Int,
        status: ConnectionStatus,
        action: DiagnosticAction?,
        modifier: Modifier,
        compact: Boolean,
        showDetails: Boolean,
        composer: Composer,
        changed: Int,
        default: Int,
    ) {
        // For example, default = 96 (32 + 64) forces both flags to false whatever was passed,
        // while default = 0 keeps the passed compact and showDetails.
        val isCompact = if (default and 32 != 0) false else compact
        val details = if (default and 64 != 0) false else showDetails
        runIn(composer, 1336740259) {
            Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
                StatusIcon(isCompact, status)
                // A weight of 1f gives the text column all the width the icon and button leave,
                // which pushes the button to the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(stringResource(title), style = MaterialTheme.typography.bodyLarge)
                    if (details) {
                        Text(stringResource(description), style = MaterialTheme.typography.bodySmall)
                    }
                }
                // With a null action no button is drawn, and the text column runs to the row's
                // end.
                if (action != null) {
                    TextButton(onClick = action.onClick) { Text(stringResource(action.labelRes)) }
                }
            }
        }
    }

    @Composable
    private fun StatusIcon(isCompact: Boolean, status: ConnectionStatus) {
        // Returning here skips the spacer as well, so a compact row leaves no gap before the
        // title.
        if (isCompact) return
        // The when must cover every ConnectionStatus value, so a new status needs its own tint
        // here.
        val tint = when (status) {
            ConnectionStatus.OK -> Color(0xFF2E7D32)
            ConnectionStatus.Warning -> Color(0xFFF9A825)
            ConnectionStatus.Failure -> Color(0xFFC62828)
        }
        Icon(
            painter = painterResource(2131230828),
            contentDescription = status.name,
            tint = tint,
            modifier = Modifier.padding(end = 12.dp).size(24.dp),
        )
        // The icon's 12.dp end padding plus this 4.dp spacer gives 16.dp between the icon and the
        // text.
        Spacer(Modifier.width(4.dp))
    }
}
