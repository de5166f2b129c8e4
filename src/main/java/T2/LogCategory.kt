package T2

/**
 * Category (source type) of a diagnostic log entry, stored by name in
 * `diagnostic_logs.source_type`.
 */
enum class LogCategory {
    Access,
    ThreatProtection,
}
