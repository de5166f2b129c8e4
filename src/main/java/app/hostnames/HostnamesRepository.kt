package app.hostnames

import J2.HostnameDao

/**
 * The remote-access hostnames (synthetic_ip_addresses) as the VPN reads them: through [dao]
 * (EtpStateLoader hands its stored list to the packet loop).
 */
class HostnamesRepository(@JvmField val dao: HostnameDao)
