/*
 * Builds a threat-protection error whose text is a looked-up string, a colon, and then the
 * response code. It passes the given action through and shows the error via the session runner.
 */
package app.auth2

import app.action.ErrorAction
import app.event.ErrorInfo
import app.model.ErrorType
import app.activation2.ThreatProtectionManager

internal suspend fun ThreatProtectionManager.reportThreatProtection(responseCode: String, action: ErrorAction?) {
    val runner = sessionRunner
    val strings = stringProvider
    runner.showError(
        ErrorInfo(
            strings.getString(2131755110),
            strings.getString(2131755130) + ": " + responseCode,
            ErrorType.ThreatProtection,
            action,
            8
        )
    )
}
