package app.proxy

/**
 * The setting that points the protective proxy's port somewhere else: when the system property
 * [PROPERTY] holds a port (as the runs and tests that use the protective-proxy stand-in on
 * loopback set it), the local HTTP proxy and the transparent TLS proxy connect to
 * GlobalState.hostName on that port; unset, on 443 as the code gives it.
 */
object ProtectiveProxyPort {
    const val PROPERTY = "calviren.proxy.port"

    @JvmStatic
    fun get(): Int = System.getProperty(PROPERTY)?.toIntOrNull() ?: 443
}
