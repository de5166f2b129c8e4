package app.dns2;

import org.asynchttpclient.netty.ws.NettyWebSocket;

/**
 * The websocket that a tunnel upgrade completed with (SocketOpenHandler wraps it, and
 * WebSocketTunnelHandler hands it on to WebSocketOpener as value).
 */
public final class TunnelConfig {
    public final NettyWebSocket value;

    public TunnelConfig(NettyWebSocket value) {
        this.value = value;
    }
}
