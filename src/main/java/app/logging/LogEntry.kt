package app.logging

import T2.LogCategory
import app.logs.InfoLogEntry
import kotlinx.datetime.Clock

/** An application log entry of [category] saying [message], at this moment, kept as an activity. */
fun LogEntry(message: String, category: LogCategory): app.logs.LogEntry =
    InfoLogEntry(category.name, message, Clock.System.now(), category, true)
