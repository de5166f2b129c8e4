package app.auth2

import app.event.ErrorInfo
import app.activation2.ThreatProtectionManager

/* ThreatProtectionManager.invoke(error), which forwards the error to the session runner, is the
 * first commit's ValidateConnectionCoroutine.kt (ConnectionValidator is ThreatProtectionManager). */

/** showError under the name the threat-report role calls: the runner writes the error to the log. */
internal suspend fun SessionRunner.showError(error: app.event.ErrorInfo) = syncEvent(error)

/**
 * The first coroutine ThreatProtectionManager.reportThreat launches: writes the threat-protection
 * error for the blocked [host] to the application log through the first commit's
 * reportThreatProtection (ThreatProtectionErrorCoroutine.kt), with no action; the log stamps it.
 * [completion] is the continuation slot of the decompiled caller, which passes null.
 */
class ThreatProtectionErrorCoroutine(
    @JvmField val manager: app.activation2.ThreatProtectionManager,
    @JvmField val host: String,
    @Suppress("UNUSED_PARAMETER") detectedAt: kotlinx.datetime.Instant,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = manager.reportThreatProtection(host, null)
}

/**
 * The second coroutine reportThreat launches: hands the built [alert] to the log unchanged (its
 * title, text, time, category and activity flag) through ValidateConnectionCoroutine.kt's invoke.
 */
class ReportErrorCoroutine(
    @JvmField val manager: app.activation2.ThreatProtectionManager,
    @JvmField val alert: alerts.AlertItem,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) =
        manager(app.logs.ErrorLogEntry(alert.title, alert.description, alert.occurredAt, alert.type, alert.activity))
}
