package app.etp2

/**
 * The networkConfiguration part of the ETP config: the domains and addresses resolved through
 * public DNS (bypass), those still resolved in walled-garden mode (walled), and the corporate
 * server addresses and blocks (servers for IPv4, serverList for IPv6) that mark an answer as
 * internal. Every list may be absent.
 */
data class NetworkConfig(
    val bypassDomains: List<String>?,
    val bypassIpv4: List<String>?,
    val bypassIpv6: List<String>?,
    val walledDomains: List<String>?,
    val walledIpv4: List<String>?,
    val walledIpv6: List<String>?,
    val servers: List<String>?,
    val serverList: List<String>?
)
