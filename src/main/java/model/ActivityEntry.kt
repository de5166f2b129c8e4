package model

import app.ztc.model.Activity2
import app.ztc.model.Alert
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate

/** One activity of the Activity list; [timestamp] is when it occurred. */
class ActivityEntry(@JvmField val activity: Activity2) {
    @JvmField
    val timestamp: Instant = activity.occurredAt
}

/** The activities of one day, newest first. */
class ActivityGroup(@JvmField val date: LocalDate, @JvmField val entries: List<ActivityEntry>)

/** The alert rows of one day. */
class ActivityGroupList(@JvmField val date: LocalDate, @JvmField val rows: List<ActivityRow>)

/** An alert with the number of times it occurred that day. */
class ActivityRow(@JvmField val entry: Alert, @JvmField val count: Int)
