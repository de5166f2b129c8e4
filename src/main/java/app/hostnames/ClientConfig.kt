package app.hostnames

/**
 * The settings of one transparent-proxy connection that ProxyChannelInitializer and
 * ConnectListener read: its session ([connectionState], a ConnectionState) and the TLS context
 * for the protective proxy ([sslContext], a Netty SslContext).
 */
class ClientConfig(
    @JvmField val connectionState: Any?,
    @JvmField val sslContext: Any?
)
