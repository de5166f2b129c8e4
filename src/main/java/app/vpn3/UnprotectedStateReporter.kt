/*
 * Records that DNS went unprotected: it calls updateDnsTransportProtocol2 with null, reports the
 * given error code to the issue repository and logs the reason together with that code. It runs
 * either through report() directly or as the coroutine block MyVpnService launches.
 */
package app.vpn3

import app.etp2.DnsErrorCode
import logging.LogTags
import app.util2.infoEtp
import com.akamai.android.calviren.core.vpn.service.MyVpnService
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class UnprotectedStateReporter(
    private val service: MyVpnService,
    private val state: DnsErrorCode,
    private val reason: String,
) : suspend (CoroutineScope) -> Unit {

    /** The coroutine form MyVpnService launches (the last argument is the completion slot). */
    constructor(service: MyVpnService, state: DnsErrorCode, reason: String, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(service, state, reason)

    override suspend fun invoke(scope: CoroutineScope) = report()

    suspend fun report() {
        service.updateDnsTransportProtocol2(null)
        service.etpIssueRepository.reportError(state)
        infoEtp(LogTags.logSink, "$reason went unprotected - $state")
    }
}
