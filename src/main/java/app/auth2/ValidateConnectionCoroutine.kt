/*
 * Forwards the error unchanged to the session runner's showError.
 */
package app.auth2

import app.config.ConnectionValidator
import app.event.ErrorInfo

internal suspend operator fun ConnectionValidator.invoke(error: ErrorInfo) {
    sessionRunner.showError(error)
}
