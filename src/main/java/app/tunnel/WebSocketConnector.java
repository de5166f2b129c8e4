package app.tunnel;

import textutil.Strings;

import app.eaa.signal.KeyStore2;

import app.dns2.GlobalState;
import app.dns2.Packet;
import app.dns2.WebSocketInformation;
import app.dns2.WebSocketRequest;

import app.tunnel2.TunnelMode;

import kotlin.text.Charsets;

import app.util2.AppUtilsKt;

import headers.InvalidHeaderException;

import android.util.Base64;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import java.io.FileOutputStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;
import java.util.function.Function;

import org.asynchttpclient.BoundRequestBuilder;
import org.asynchttpclient.DefaultAsyncHttpClient;
import org.asynchttpclient.RequestBuilderBase;
import org.asynchttpclient.ws.WebSocketListener;
import org.asynchttpclient.ws.WebSocketUpgradeHandler;

import kotlinx.coroutines.CoroutineScope;

import logging.LogTags;

public abstract class WebSocketConnector {
    /**
     * Created when the class loads and shared by every connect call; each listener also keeps it
     * to hand to TunnelRestartTask.
     */
    public static final DefaultAsyncHttpClient client = new DefaultAsyncHttpClient();

    public static void connect(WebSocketRequest request, FileOutputStream out, Function1 onError, CoroutineScope coroutineScope, Packet tunnelSession, KeyStore2 tunnelTokens, WebSocketInformation sessionStore, byte[] payloadBuffer) {
        Intrinsics.checkNotNullParameter(out, "out");
        Intrinsics.checkNotNullParameter(onError, "onError");
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(tunnelTokens, "tunnelTokensRepository");
        Intrinsics.checkNotNullParameter(payloadBuffer, "payloadBuffer");

        AppUtilsKt.debugEaa(LogTags.CONFIG, "webSocketConnection(request: " + request + ")");

        // With protocol tcp, resolved hostname app.example, port 443, txid 7, version V, os
        // android and device id d1, the result is
        // type:wapptunneld,proto:tcp,appinfo:app.example:443,txid:7,version:V,os:android,clientuid:d1.
        StringBuilder builder = new StringBuilder("type:wapptunneld,proto:");
        builder.append(request.packetProtocol);
        builder.append(",appinfo:");
        builder.append(request.resolvedHostname);
        builder.append(":");
        Strings.appendAll(builder, request.destPort, ",txid:", request.txId, ",version:");
        String clientInfo = builder.append(request.appVersion).append(",os:").append(request.os).append(",clientuid:").append(request.deviceId).toString();
        try {
            // Lets the checked exceptions below be caught
            if (false) {
                throw (ExecutionException) null;
            }
            if (false) {
                throw (InterruptedException) null;
            }
            if (false) {
                throw (TimeoutException) null;
            }
            String str2;
            // The scheme is always wss, and request.hostname is appended unchanged.
            RequestBuilderBase prepared = client.prepareGet("wss://" + request.hostname);
            byte[] bytes = request.url.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            // Origin carries the base64 of the request URL's UTF-8 bytes, encoded without line wrapping.
            BoundRequestBuilder requestBuilder = (BoundRequestBuilder) prepared.addHeader("Origin", Base64.encodeToString(bytes, Base64.NO_WRAP));
            GlobalState globalState = GlobalState.instance;

            // With a session key, User-Agent is that key followed by the client name and app
            // version; without one, a fixed Android browser-style prefix goes before the same
            // suffix.
            boolean condition = GlobalState.sessionKey != null;
            if (condition) {
                str2 = GlobalState.sessionKey + " EAAClient/" + GlobalState.getAppVersion();
            } else if (!condition) {
                str2 = "Mozilla/5.0 Android  EAAClient/".concat(GlobalState.getAppVersion());
            } else {
                throw new InvalidHeaderException(0);
            }


            // Besides the tunnel headers, this adds the standard WebSocket handshake headers,
            // sends destPort as decimal text and offers both wapp_pkt_tunnel and binary as
            // subprotocols.
            BoundRequestBuilder execute = requestBuilder.addHeader("User-Agent", str2)
                    .addHeader("Authorization", "Bearer " + request.tunnelAccessToken)
                    .addHeader("EAACLIENT-APP-DPORT", String.valueOf(request.destPort))
                    .addHeader("EAACLIENT-APP-PROTOCOL", request.packetProtocol)
                    .addHeader("EAACLIENT-HOSTNAME", request.resolvedHostname)
                    .addHeader("EAACLIENT-INTCP-IP", request.destIp)
                    .addHeader("EAACLIENT-INFO", clientInfo)
                    .addHeader("Connection", "Upgrade")
                    .addHeader("Upgrade", "websocket")
                    .addHeader("Sec-WebSocket-Protocol", "wapp_pkt_tunnel, binary")
                    .addHeader("Sec-WebSocket-Version", "13");

            // A switch on a null connectionType throws NullPointerException. "ip" adds the
            // destination IP as an access header, "wildcard" adds an empty app-key header, and any
            // other value adds nothing.
            switch (request.connectionType) {
                case "ip":
                    execute.addHeader("X-Eaa-Ipaccess", request.destIp);
                    break;
                case "wildcard":
                    execute.addHeader("EAACLIENT-APPKEY", "");
                    break;
                default:
                    break;
            }
            // Only TUNNEL mode sets Host to request.hostname and sends the tunnel id; other modes
            // leave Host to the client library.
            if (request.tunnelMode == TunnelMode.TUNNEL) {
                execute.addHeader("Host", request.hostname);
                execute.addHeader("EAACLIENT-APP-UUID", request.tunnelId);
            }


            // Throws NullPointerException before the listener is built if resolvedHostname or
            // tunnelId is null; the listener constructor would reject both anyway.
            Intrinsics.checkNotNull(request.resolvedHostname);
            Intrinsics.checkNotNull(request.tunnelId);
            // By position, the listener's clientHostname, accessMode and version receive
            // resolvedHostname, destIp and connectionType.
            WebSocketListener tunnelWebSocketListener = new TunnelWebSocketListener(out, coroutineScope, client, request.url, request.tunnelAccessToken, request.destPort, request.packetProtocol, request.resolvedHostname, request.destIp, request.connectionType, request.tunnelMode, request.hostname, request.tunnelId, onError, sessionStore, tunnelTokens, tunnelSession, payloadBuffer);
            WebSocketUpgradeHandler.Builder upgradeHandlerBuilder = (new WebSocketUpgradeHandler.Builder()).addWebSocketListener(tunnelWebSocketListener);

            // execute returns at once; the CompletableFuture lets the handlers below run when the
            // upgrade completes.
            CompletableFuture future = execute.execute(upgradeHandlerBuilder.build()).toCompletableFuture();
            Function1 handler = new SocketOpenHandler(tunnelSession, sessionStore, tunnelTokens, out, payloadBuffer);


            ConsumerAdapter openHandler = new ConsumerAdapter(0,handler);
            Function errorHandler = new FunctionAdapter(0);
            // exceptionally catches failures of the upgrade and exceptions thrown by the open
            // handler; it returns null, so the chain ends normally, and the chain's result is not
            // kept.
            future.thenAccept(openHandler).exceptionally(errorHandler);

        } catch (ExecutionException e) {
            // Each catch only logs under the CONFIG tag, so connect never rethrows these
            // exceptions.
            AppUtilsKt.errorEaaIfEnabled(LogTags.CONFIG, e, "ExecutionException");
        } catch (InterruptedException e2) {
            AppUtilsKt.errorEaaIfEnabled(LogTags.CONFIG, e2, "InterruptedException");
        } catch (TimeoutException e3) {
            AppUtilsKt.errorEaaIfEnabled(LogTags.CONFIG, e3, "TimeoutException");
        }
    }
}
