package app.vpn3

import app.etp.EtpConfigRepository
import com.akamai.android.calviren.core.vpn.service.MyVpnService

class DnsTransportStarter(
    private val dnsEndpoints: EtpConfigRepository?,
    private val service: MyVpnService,
) {
    suspend fun start() {
        val dnsTransportProtocolRepository = service.dnsTransportProtocolRepository
        // Without endpoints, the default transport starts and the issue refresh is skipped.
        if (dnsEndpoints == null) {
            dnsTransportProtocolRepository.startDefault()
        } else {
            dnsTransportProtocolRepository.startWith(dnsEndpoints)
            // Issues are refreshed only after starting with the given endpoints.
            service.etpIssueRepository.refresh()
        }
    }
}
