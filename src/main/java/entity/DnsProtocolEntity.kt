package entity

import app.ztc.model.DnsProtocol

/** The row of `etp_dns_rpoto` (EaaInMemoryDatabase, id 1): the DNS transport in use. */
data class DnsProtocolEntity(
    val id: Int,
    val protocol: DnsProtocol,
)
