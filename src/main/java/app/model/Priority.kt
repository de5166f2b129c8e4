package app.model

/** The level of an application log entry, as `diagnostic_logs.logging_level` keeps it. */
typealias Priority = app.ztc.model.LoggingLevel
