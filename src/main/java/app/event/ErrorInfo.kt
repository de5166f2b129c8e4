package app.event

/** An error as the session runner writes it to the application log (an error-level log entry). */
typealias ErrorInfo = app.logs.ErrorLogEntry
