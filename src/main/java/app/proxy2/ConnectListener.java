/*
 * Logs the outcome of a Netty connect attempt to host:port as a debug line on LogTags.logger. Both
 * the success and failure paths build a label for the connection the same way, from the
 * ConnectionState held in the ClientConfig. The state's name is used when it is set and non-empty;
 * otherwise the label is the formatted streamType. Only the final word of the message differs:
 * "Failed to connect to" versus "Connected to".
 */
package app.proxy2;

import e6.j_2;

import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

import app.hostnames.ClientConfig;
import logging.LogSink;
import logging.LogTags;
import app.util3.ComposeUtils;
import app.network2.ConnectionState;
import app.util2.AppUtilsKt;

public final class ConnectListener implements GenericFutureListener {
    public final ClientConfig config;
    public final String host;
    public final int port;

    public ConnectListener(ClientConfig clientConfig, String host, int port) {
        this.config = clientConfig;
        this.host = host;
        this.port = port;
    }

    /**
     * Called by Netty once the future completes; isSuccess is false for both failed and cancelled
     * futures, so both get the failure message.
     */
    public final void operationComplete(Future future) {
        boolean success = future.isSuccess();
        final ClientConfig clientConfig = this.config;
        String host = this.host;
        int port = this.port;
        if (!success) {
            LogSink logSink = LogTags.logger;
            ConnectionState connectionState = (ConnectionState) clientConfig.connectionState;
            j_2.f(connectionState, "<this>");
            // Fall back to a name derived from the endpoint when no label is set
            String label = connectionState.name;
            if (label == null || label.length() == 0) {
                label = ComposeUtils.formatIpv4Address(connectionState.streamType);
                j_2.c(label);
            }
            AppUtilsKt.debugEtp(logSink, "TRANSPARENT_PROXY NettyNevedaSocket [" + label + "] Failed to connect to " + host + ":" + port);
            return;
        }
        LogSink logSink2 = LogTags.logger;
        ConnectionState connectionState2 = (ConnectionState) clientConfig.connectionState;
        j_2.f(connectionState2, "<this>");
        String label2 = connectionState2.name;
        // The same labelling rule as the failure branch: a null or empty name falls back to the
        // formatted streamType.
        if (label2 == null || label2.length() == 0) {
            label2 = ComposeUtils.formatIpv4Address(connectionState2.streamType);
            j_2.c(label2);
        }
        AppUtilsKt.debugEtp(logSink2, "TRANSPARENT_PROXY NettyNevedaSocket [" + label2 + "] Connected to " + host + ":" + port);
    }
}
