package app.model

/** The category of an error the session runner logs (ThreatProtectionErrorCoroutine.kt): the log's source category. */
typealias ErrorType = T2.LogCategory
