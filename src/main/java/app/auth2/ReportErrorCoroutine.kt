package app.auth2

import app.event.ErrorInfo
import app.activation2.ThreatProtectionManager

/**
 * Forwards the error unchanged to the session runner for display.
 */
internal suspend operator fun ThreatProtectionManager.invoke(error: ErrorInfo) {
    sessionRunner.showError(error)
}
