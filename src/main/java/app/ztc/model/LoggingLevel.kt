package app.ztc.model

/**
 * Level of a diagnostic log entry, stored by name in `diagnostic_logs.logging_level`. [level]
 * orders them for the minimum-level filter.
 */
enum class LoggingLevel(@JvmField val level: Int) {
    Low(0),
    Medium(1),
    High(2),
}
