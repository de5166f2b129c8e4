package app.logs

import T2.LogCategory
import kotlinx.datetime.Instant

/**
 * An application log entry as AppLogWriter stores it in `diagnostic_logs`: its [tag] (the
 * entry's title), [message] (its description), when it happened, its source category and whether
 * it is kept as an activity ([isPersistent]). Info entries are stored at Low level, errors at High.
 */
sealed class LogEntry(
    val tag: String,
    val message: String,
    val time: Instant,
    val category: LogCategory,
    val isPersistent: Boolean,
) : sessions.SessionHandle

class InfoLogEntry(tag: String, message: String, time: Instant, category: LogCategory, isPersistent: Boolean) :
    LogEntry(tag, message, time, category, isPersistent) {
    override fun toString() = "InfoLogEntry(tag=$tag, message=$message, time=$time, category=$category, isPersistent=$isPersistent)"
}

class ErrorLogEntry(tag: String, message: String, time: Instant, category: LogCategory, isPersistent: Boolean) :
    LogEntry(tag, message, time, category, isPersistent) {
    /**
     * An error as the first commit's reportThreatProtection builds it (ErrorInfo(title, message,
     * type, action, 8)): happening now, not kept as an activity; the log keeps no action, and
     * [defaults] is the decompiler's mask of defaulted arguments.
     */
    constructor(tag: String, message: String, category: LogCategory, @Suppress("UNUSED_PARAMETER") action: app.action.ErrorAction?, @Suppress("UNUSED_PARAMETER") defaults: Int) :
        this(tag, message, kotlinx.datetime.Clock.System.now(), category, false)

    override fun toString() = "ErrorLogEntry(tag=$tag, message=$message, time=$time, category=$category, isPersistent=$isPersistent)"
}
