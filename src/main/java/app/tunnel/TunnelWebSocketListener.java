/*
 * Handles the events of one tunnel WebSocket. Each non-empty binary frame is parsed as a packet,
 * its flow hash is used to refresh the matching session's last-data time in GlobalState.requests,
 * and its raw bytes are written to the output file's channel. On error it removes the session's
 * tuple hash from GlobalState.seenAddresses and pulls an error text and status code out of the
 * exception message. While the scope is active, it then launches a TunnelRestartTask with every
 * stored connection parameter. Open and close only log.
 */
package app.tunnel;

import textutil.Strings;

import app.eaa.signal.KeyStore2;

import app.dns2.GlobalState;
import app.dns2.Packet;
import app.dns2.WebSocketInformation;

import app.dns3.DnsRouting;

import app.kotlin.StringsKt;

import app.tunnel2.TunnelMode;

import app.util2.AppUtilsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.time.Instant;

import org.asynchttpclient.DefaultAsyncHttpClient;
import org.asynchttpclient.ws.WebSocket;
import org.asynchttpclient.ws.WebSocketListener;

import scope.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

import logging.LogTags;

public final class TunnelWebSocketListener implements WebSocketListener {
    /**
     * Only the non-nullable parameters are checked; protocol, accessMode, version, tunnelMode,
     * webSocketInfo and requestPacket are stored without checks.
     */
    public TunnelWebSocketListener(FileOutputStream out, CoroutineScope coroutineScope, DefaultAsyncHttpClient asyncHttpClient, String url, String tunnelAccessToken, int port, String protocol, String clientHostname, String accessMode, String version, TunnelMode tunnelMode, String hostname, String tunnelId, Function1 onErrorCallback, WebSocketInformation webSocketInfo, KeyStore2 keyStore, Packet requestPacket, byte[] payloadBuffer) {
        Intrinsics.checkNotNullParameter(out, "out");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(asyncHttpClient, "asyncHttpClient");
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(tunnelAccessToken, "tunnelAccessToken");
        Intrinsics.checkNotNullParameter(clientHostname, "clientHostname");
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        Intrinsics.checkNotNullParameter(tunnelId, "tunnelId");
        Intrinsics.checkNotNullParameter(onErrorCallback, "onErrorCallback");
        Intrinsics.checkNotNullParameter(keyStore, "tunnelTokensRepository");
        Intrinsics.checkNotNullParameter(payloadBuffer, "payloadBuffer");

        this.output = out;
        this.scope = coroutineScope;
        this.client = asyncHttpClient;
        this.url = url;
        this.accessToken = tunnelAccessToken;
        this.port = port;
        this.protocol = protocol;
        this.clientHostname = clientHostname;
        this.accessMode = accessMode;
        this.version = version;
        this.tunnelType = tunnelMode;
        this.hostname = hostname;
        this.tunnelId = tunnelId;
        this.onError = onErrorCallback;
        this.session = webSocketInfo;
        this.tunnelTokens = keyStore;
        this.tunnelRequest = requestPacket;
        this.payloadBuffer = payloadBuffer;
        // The channel shares its file position with out, so writes through either one advance the
        // same position.
        FileChannel channel = out.getChannel();
        Intrinsics.checkNotNullExpressionValue(channel, "getChannel(...)");
        this.channel = channel;
    }

     public final FileChannel channel;
     public final FileOutputStream output;
     public final CoroutineScope scope;
     public final DefaultAsyncHttpClient client;
     public final String url;
     public final String accessToken;
     public final int port;
     public final String protocol;
     public final String clientHostname;
     public final String accessMode;
     public final String version;
     public final TunnelMode tunnelType;
     public final String hostname;
     public final String tunnelId;
    public final Function1 onError;
    public final WebSocketInformation session;
    public final KeyStore2 tunnelTokens;
    public final Packet tunnelRequest;
    public final byte[] payloadBuffer;


    @Override
    public final void onBinaryFrame(byte[] payload, boolean finalFragment, int rsv) {
        Intrinsics.checkNotNullParameter(payload, "payload");

        // Empty frames are ignored entirely: no parsing, no timestamp update, no write.
        if (payload.length != 0) {
            try {
                ByteBuffer wrap = ByteBuffer.wrap(payload);
                Packet rawUdpPacket = new Packet(wrap);
                // Rewinds after building the Packet, so the write below starts from the first byte
                // however much the parse consumed.
                wrap.position(0);
                // The flow hash of the incoming packet is the key into GlobalState.requests.
                int computeFlowHash = DnsRouting.computeFlowHash(rawUdpPacket, false);
                GlobalState globalState = GlobalState.instance;
                WebSocketInformation webSocketInfo = (WebSocketInformation) GlobalState.requests.get(computeFlowHash);
                if (webSocketInfo != null) {
                    WebSocket webSocket = webSocketInfo.webSocket;
                    // Only a session whose socket exists and is open gets its timestamp refreshed.
                    if (webSocket != null && webSocket.isOpen()) {
                        // Looks the entry up again with the same key; if it was removed since the
                        // first read, the update is skipped.
                        WebSocketInformation webSocketInfo3 = (WebSocketInformation) GlobalState.requests.get(computeFlowHash);
                        if (webSocketInfo3 != null) {
                            webSocketInfo3.lastDataReceivedTime = Instant.now();
                        }
                    }
                }

                // FileChannel.write may write fewer bytes than remain, so it loops; for a
                // 1500-byte frame, a first write of 1000 leaves 500 for the next pass.
                while (wrap.hasRemaining()) {
                    this.channel.write(wrap);
                }
            } catch (IOException e) {
                AppUtilsKt.errorEaaIfEnabled(LogTags.CONFIG, e, "error in receiving the data");
            }
        }
    }

    @Override
    public final void onOpen(WebSocket webSocket) {
        AppUtilsKt.debugEaa(LogTags.CONFIG, "onOpen");
    }

    @Override
    public final void onClose(WebSocket webSocket, int statusCode, String reason) {

        Intrinsics.checkNotNullParameter(reason, "reason");
        AppUtilsKt.debugEaa(LogTags.CONFIG, "onClose code:" + statusCode + " reason:" + reason);
    }

    @Override
    public final void onError(Throwable t) {
        Intrinsics.checkNotNullParameter(t, "t");

        GlobalState globalState = GlobalState.instance;
        // Done first, so the tuple hash is dropped even when the scope is inactive and no restart
        // follows.
        TypeIntrinsics.asMutableSet(GlobalState.seenAddresses).remove(this.session.tuplesHashValue);
        AppUtilsKt.debugEaa(LogTags.CONFIG, Strings.concat("onError==", t.getMessage()));
        String message = t.getMessage();
        String msg2 = "Undefined";
        String errorCode;
        // For the message "Invalid Status code=401 text=Unauthorized", errorCode becomes
        // "Unauthorized"; without "text=" it stays "Undefined".
        if (message != null && StringsKt.contains(message, "text=", false)) {
            String textMessage = t.getMessage();
            Intrinsics.checkNotNull(textMessage);
            errorCode = StringsKt.substringAfter(textMessage, "text=");
        } else {
            errorCode = "Undefined";
        }
        String statusMessage = t.getMessage();
        if (statusMessage != null && StringsKt.contains(statusMessage, "Status code=", false)) {
            String codeMessage = t.getMessage();
            Intrinsics.checkNotNull(codeMessage);
            // For the same message, the text after "Status code=" is "401 text=Unauthorized", the
            // part before " text" is "401", and trimming leaves "401"; with no " text", the whole
            // remainder is trimmed.
            msg2 = StringsKt.trim(StringsKt.substringBefore(StringsKt.substringAfter(codeMessage, "Status code="), " text")).toString();
        }
        String str = msg2;
        CoroutineScope coroutineScope = this.scope;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(str, "statusCode");
        Intrinsics.checkNotNullParameter(this.client, "asyncHttpClient");
        Intrinsics.checkNotNullParameter(this.url, "url");
        Intrinsics.checkNotNullParameter(this.accessToken, "tunnelAccessToken");
        Intrinsics.checkNotNullParameter(this.clientHostname, "clientHostname");
        Intrinsics.checkNotNullParameter(this.hostname, "hostname");
        Intrinsics.checkNotNullParameter(this.tunnelId, "tunnelId");
        Intrinsics.checkNotNullParameter(this.onError, "onError");
        Intrinsics.checkNotNullParameter(this.tunnelTokens, "tunnelTokensRepository");
        Intrinsics.checkNotNullParameter(this.output, "out");
        Intrinsics.checkNotNullParameter(this.payloadBuffer, "payloadBuffer");
        // Reconnect only while the scope is still active
        if (CoroutineLauncher.isActive(coroutineScope)) {
            // The restart gets the parsed status first and errorCode last, along with the same
            // session, tokens, request packet, output and payload buffer, so the new connection
            // writes into the same file.
            CoroutineLauncher.launch(coroutineScope, null, 0, new TunnelRestartTask(str, client, this.url, this.accessToken, this.port, this.protocol, this.clientHostname, this.accessMode, this.version, this.tunnelType, this.hostname, this.tunnelId, session, this.tunnelTokens, tunnelRequest, output, this.onError, coroutineScope, this.payloadBuffer, errorCode, null), 3);
        }
    }
}
