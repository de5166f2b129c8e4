/*
 * Runs once the WebSocket upgrade future completes with a socket. For a non-null NettyWebSocket it
 * logs the opening, wraps the socket in a TunnelConfig and computes a flow hash for the captured
 * packet. It then launches a WebSocketOpener coroutine that carries the session store, tokens,
 * output stream, payload buffer and that hash. A null socket does nothing, and every call returns
 * Unit.
 */
package app.tunnel;

import app.dns2.Packet;
import app.dns2.TunnelConfig;
import app.dns2.WebSocketInformation;

import app.dns3.DnsRouting;

import app.eaa.signal.KeyStore2;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

import java.io.FileOutputStream;

import org.asynchttpclient.netty.ws.NettyWebSocket;

import scope.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import calviren.support.ZtHelpers;

import logging.LogTags;

public final class SocketOpenHandler implements Function1 {
    public final Packet tunnelSession;
    public final WebSocketInformation sessionStore;
    public final KeyStore2 tunnelTokens;
    public final FileOutputStream out;
    public final byte[] payloadBuffer;

    public SocketOpenHandler(Packet tunnelSession, WebSocketInformation sessionStore, KeyStore2 tunnelTokens, FileOutputStream out, byte[] payloadBuffer) {
        this.tunnelSession = tunnelSession;
        this.sessionStore = sessionStore;
        this.tunnelTokens = tunnelTokens;
        this.out = out;
        this.payloadBuffer = payloadBuffer;
    }

    @Override
    public final Object invoke(Object webSocket) {
        // Throws ClassCastException if the future yields a WebSocket of any other implementation.
        NettyWebSocket socket = (NettyWebSocket) webSocket;
        if (socket != null) {
            LogTags.CONFIG.log("ws opened");
            final TunnelConfig tunnelConfig = new TunnelConfig(socket);
            Packet tunnelSession = this.tunnelSession;
            WebSocketInformation sessionStore = this.sessionStore;
            KeyStore2 tokens = this.tunnelTokens;
            final boolean isTcpCapture = true;
            // These checks run only for an open socket, so a null socket never fails on them.
            Intrinsics.checkNotNullParameter(tokens, "tunnelTokensRepository");
            Intrinsics.checkNotNullParameter(this.out, "out");
            Intrinsics.checkNotNullParameter(this.payloadBuffer, "payloadBuffer");
            // Passes true for the TCP-capture flag; TunnelWebSocketListener.onBinaryFrame passes
            // false when it hashes incoming frames.
            int flowHash = DnsRouting.computeFlowHash(tunnelSession, isTcpCapture);
            final int start = 0;
            // Each call builds a new lazy over ServiceFactory(0) and reads it at once, so every
            // opened socket launches its opener into its own new supervisor-job scope.
            CoroutineLauncher.launch((CoroutineScope) ZtHelpers.newUnsafeLazy(new ServiceFactory(0)).getValue(), null, start, new WebSocketOpener(sessionStore, tunnelConfig, tokens, this.out, this.payloadBuffer, flowHash, null), 3);
        }
        return Unit.INSTANCE;
    }
}
