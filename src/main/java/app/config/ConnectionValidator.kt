package app.config

/**
 * The receiver of the first commit's ValidateConnectionCoroutine.kt (invoke(error) forwards the
 * error to its session runner): the threat-report role of ThreatProtectionManager, whose
 * sessionRunner that is.
 */
typealias ConnectionValidator = app.activation2.ThreatProtectionManager
