/*
 * Reports TXT_RECORD_NOT_RECEIVED to the service's issue repository whenever handle() is called.
 */
package app.vpn3

import app.etp2.DnsErrorCode
import com.akamai.android.calviren.core.vpn.service.MyVpnService

class TxtRecordMissingHandler(
    private val service: MyVpnService,
) {
    suspend fun handle() {
        service.etpIssueRepository.reportError(DnsErrorCode.TXT_RECORD_NOT_RECEIVED)
    }
}
