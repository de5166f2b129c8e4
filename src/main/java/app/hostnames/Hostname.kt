package app.hostnames

/**
 * A hostname of a remote-access hostname rule with the address the DNS path answers for it:
 * [source] is the endpoint (tunnel host) the rule came from, [value] the hostname and
 * [dnsAddress] the address from the 100.64.0.0/12 block that HostnameSyncer reserved for it.
 */
data class Hostname(
    val id: String,
    val source: String,
    val value: String,
    val dnsAddress: String,
    val resolved: Boolean
)
