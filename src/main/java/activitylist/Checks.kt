/*
 * Draws one Activity list row as a column of three texts, each in its own type style: the
 * activity's title, its description and the time it occurred.
 */
package activitylist

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ztc.model.Activity2
import java.time.format.DateTimeFormatter
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime

/** Rows of the Activity list. */
object Checks {

    /** An activity's row: its title, description and the time ([timestamp]) it occurred. */
    @Composable
    @JvmStatic
    fun ActivityRowContent(activity: Activity2, timestamp: Instant, formatter: DateTimeFormatter, modifier: Modifier) {
        Column(modifier = modifier) {
            Text(activity.title, style = MaterialTheme.typography.bodyLarge)
            Text(activity.description, style = MaterialTheme.typography.bodySmall)
            // The instant is turned into local date-time in the device's current default zone,
            // then into java.time so the given DateTimeFormatter can format it; which fields show
            // depends only on that formatter.
            Text(
                timestamp.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime().format(formatter),
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}
