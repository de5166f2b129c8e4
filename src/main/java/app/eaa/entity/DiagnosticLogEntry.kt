package app.eaa.entity

import T2.LogCategory
import app.ztc.model.LoggingLevel
import kotlinx.datetime.Instant

/** A row of `diagnostic_logs` (EaaDatabase): one activity or alert shown on the Activity screen. */
data class DiagnosticLogEntry(
    val id: String,
    val title: String,
    val description: String,
    val occurredAt: Instant,
    val loggingLevel: LoggingLevel,
    val sourceType: LogCategory,
    val activity: Boolean,
    val hidden: Boolean,
)
