package app.vpn3

import app.eaa.signal.InMemoryDatabaseClearer
import app.eaa.signal.InMemoryEntryInserter
import app.ztc.model.DnsProtocol
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import com.akamai.android.calviren.core.vpn.service.MyVpnService

class DnsTransportStarter(
    private val dnsEndpoints: DnsProtocol?,
    private val service: MyVpnService,
) : suspend (CoroutineScope) -> Unit {

    /** The coroutine form MyVpnService launches (the last argument is the completion slot). */
    constructor(protocol: DnsProtocol?, service: MyVpnService, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(protocol, service)

    override suspend fun invoke(scope: CoroutineScope) = start()

    suspend fun start() {
        val dnsTransportProtocolRepository = service.dnsTransportProtocolRepository
        // Without a protocol the stored transport is cleared, and the issues are left as they are.
        if (dnsEndpoints == null) {
            InMemoryDatabaseClearer(dnsTransportProtocolRepository).clear()
        } else {
            InMemoryEntryInserter(dnsTransportProtocolRepository, dnsEndpoints).insert()
            // The issues are cleared only once a protocol is stored.
            service.etpIssueRepository.clearAll()
        }
    }
}
