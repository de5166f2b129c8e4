package app.event

/** An event of the session as the session runner writes it to the application log. */
typealias SessionEvent = app.logs.LogEntry
