package app.auth2

import app.event.ErrorInfo
import app.activation2.ThreatProtectionManager

/**
 * Forwards the error unchanged to the session runner for display.
 */
internal suspend operator fun ThreatProtectionManager.invoke(error: ErrorInfo) {
    sessionRunner.showError(error)
}

/** showError under the name the threat-report role calls: the runner writes the error to the log. */
internal suspend fun SessionRunner.showError(error: app.event.ErrorInfo) = syncEvent(error)

/**
 * The first coroutine ThreatProtectionManager.reportThreat launches: writes the threat-protection
 * error for the blocked [host] to the application log (title, message and host, at [detectedAt]).
 * [completion] is the continuation slot of the decompiled caller, which passes null.
 */
class ThreatProtectionErrorCoroutine(
    @JvmField val manager: app.activation2.ThreatProtectionManager,
    @JvmField val host: String,
    @JvmField val detectedAt: kotlinx.datetime.Instant,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val strings = manager.stringProvider
        manager.sessionRunner.showError(
            app.logs.ErrorLogEntry(
                strings.getString(2131755110),
                strings.getString(2131755130) + ": " + host,
                detectedAt,
                model.AlertCategory.ThreatProtection,
                false
            )
        )
    }
}

/**
 * The second coroutine reportThreat launches: hands the built [alert] to the log unchanged (its
 * title, text, time, category and activity flag), as the invoke above does (its body is called
 * rather than its name: while ValidateConnectionCoroutine.kt, whose receiver type exists nowhere,
 * is compiled, the operator call would be ambiguous).
 */
class ReportErrorCoroutine(
    @JvmField val manager: app.activation2.ThreatProtectionManager,
    @JvmField val alert: alerts.AlertItem,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        manager.sessionRunner.showError(app.logs.ErrorLogEntry(alert.title, alert.description, alert.occurredAt, alert.type, alert.activity))
}
