package app.vpn2

/**
 * Restarts the DNS-over-TLS connection after the rotator moved to another server; the argument is
 * the listener that asked for the restart, or null when the server list itself changed.
 */
interface ConnectionListener {
    fun restartConnection(listener: ConnectionListener?)
}
