package app.tunnel2;

/**
 * How a tunnel configuration is carried; only TUNNEL configurations are matched by
 * WebSocketTunnelHandler and get the Host and app-UUID upgrade headers.
 */
public enum TunnelMode {
    TUNNEL
}
