package app.db.entity

/** The application log entry as stored: a `diagnostic_logs` row. */
typealias AppLogEntity = app.eaa.entity.DiagnosticLogEntry
