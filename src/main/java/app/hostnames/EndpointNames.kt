package app.hostnames

import app.tunnel2.TunnelConfiguration
import app.tunnel2.TunnelEndpoint

/*
 * The names HostnameSyncer reads a tunnel endpoint's parts by: its configurations and its host
 * (the destination the hostname rules route to).
 */

val TunnelEndpoint.configurations: List<TunnelConfiguration>
    get() = configuration

val TunnelEndpoint.destinationAddress: String
    get() = hostname
