package sessions

/** What SessionRunner runs: an application log entry (app.logs.LogEntry, which implements it). */
interface SessionHandle
