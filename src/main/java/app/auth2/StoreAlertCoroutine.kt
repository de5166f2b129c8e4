package app.auth2

import alerts.AlertItem
import common.LogEaaRemediationResponse
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Stores an alert of the VPN service (VpnEventHandler launches it; the last argument is the completion slot). */
class StoreAlertCoroutine(
    private val logger: LogEaaRemediationResponse,
    private val alert: AlertItem,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        logger.store(alert)
    }
}
