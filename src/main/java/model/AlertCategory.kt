package model

/** An alert's category (its diagnostic_logs source type), as ThreatProtectionManager names it. */
typealias AlertCategory = T2.LogCategory
