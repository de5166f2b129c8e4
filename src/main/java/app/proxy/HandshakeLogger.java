/*
 * Writes one debug log entry per completed TLS handshake, showing the cipher suite, the negotiated
 * protocol and the peer host, prefixed with the tag given at construction.
 */
package app.proxy;

import app.kotlin.StringUtils;
import app.util2.AppUtilsKt;

import logging.LogTags;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

public final class HandshakeLogger implements HandshakeCompletedListener {
    public final String tag;

    public HandshakeLogger(String tag) {
        this.tag = tag;
    }

    @Override
    public final void handshakeCompleted(HandshakeCompletedEvent event) {
        // The message is built with embedded newlines and indentation, then passed through
        // StringUtils.trimIndent before it is logged.
        AppUtilsKt.debugEtp(LogTags.DEFAULT, StringUtils.trimIndent("\n                        HttpProxy " + this.tag + " SSL Handshake completed:\n                        Cipher: " + event.getCipherSuite() + "\n                        Protocol: " + event.getSession().getProtocol() + "\n                        Peer: " + event.getSession().getPeerHost() + "\n                        "));
    }
}
