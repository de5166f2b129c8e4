package app.vpn3

import app.etp2.DnsErrorCode
import logging.LogTags
import app.util2.infoEtp
import com.akamai.android.calviren.core.vpn.service.MyVpnService

class UnprotectedStateReporter(
    private val service: MyVpnService,
    private val state: DnsErrorCode,
    private val reason: String,
) {
    suspend fun report() {
        // Clears the DNS transport protocol before saving the state, so no protocol stays set
        // while unprotected.
        service.updateDnsTransportProtocol(null)
        service.etpIssueRepository.saveState(state)
        LogTags.logSink.infoEtp("$reason went unprotected - $state")
    }
}
