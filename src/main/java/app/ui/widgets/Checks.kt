/*
 * Provides stateless Compose rows for the Settings and Activity lists. Each row takes its values
 * and callbacks from the caller and holds no state of its own. The debug-logging switch only shows
 * enabled and reports a flip through onEnable or onDisable, so the caller must pass the new value
 * before the switch moves.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ztc.model.Alert
import com.akamai.android.calviren.R
import java.time.format.DateTimeFormatter
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/** Rows of the Settings and Activity lists. */
object Checks {

    /** The debug-logging row: on ([enabled]) or off; switching runs [onEnable] or [onDisable]. */
    @Composable
    @JvmStatic
    fun SyncControls(enabled: Boolean, onDisable: () -> Unit, onEnable: () -> Unit) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the label all the width the switch leaves free, which keeps the
            // switch at the row's end.
            Text(
                stringResource(R.string.debug_logging),
                style = MaterialTheme.typography.bodyLarge,
                modifier = Modifier.weight(1f),
            )
            // The switch's new checked value picks the callback: turning it on calls onEnable, and
            // turning it off calls onDisable.
            Switch(checked = enabled, onCheckedChange = { checked -> if (checked) onEnable() else onDisable() })
        }
    }

    /** An alert's row: its title and description, how often it occurred ([count]) and when (in [timeZone]). */
    @Composable
    @JvmStatic
    fun ActivityEntry(entry: Alert, count: Int, timeZone: TimeZone, formatter: DateTimeFormatter, modifier: Modifier) {
        // The caller's modifier comes first, and the 8 dp vertical padding is added after it.
        Column(modifier = modifier.padding(vertical = 8.dp)) {
            Text(entry.title, style = MaterialTheme.typography.bodyLarge)
            Text(entry.description, style = MaterialTheme.typography.bodySmall)
            // The occurrence time is converted to a local time in timeZone, then to java.time so
            // the DateTimeFormatter can format it. For example, 12:00 UTC shown in a UTC+2 zone
            // reads 14:00, placed after the count text and " · ".
            Text(
                stringResource(R.string.alert_count, count) + " · " +
                    entry.occurredAt.toLocalDateTime(timeZone).toJavaLocalDateTime().format(formatter),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
