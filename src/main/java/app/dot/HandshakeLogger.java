/*
 * Logs the details of each completed TLS handshake: cipher suite, session, peer host and port,
 * protocol, and the host given at construction. It then reports DoT through the packet writer's
 * connector callback.
 */
package app.dot;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;

import logging.LogTags;

import app.ztc.model.DnsProtocol;

import app.util2.AppUtilsKt;

public final class HandshakeLogger implements HandshakeCompletedListener {
   public final String connectedHost;
   public final PacketWriter connection;

   public HandshakeLogger(String connectedHost, PacketWriter packetWriter) {
      super();
      this.connectedHost = connectedHost;
      this.connection = packetWriter;
   }

   @Override
   public final void handshakeCompleted(HandshakeCompletedEvent event) {
      AppUtilsKt.logDebug(LogTags.main, "Handshake finished! CipherSuite: " + event.getCipherSuite() + " SessionId:"
            + event.getSession() + "PeerHost:" + event.getSession().getPeerHost() + "PeerPort:"
            + event.getSession().getPeerPort() + "Protocol:" + event.getSession().getProtocol() + "Connected-to:"
            + connectedHost);
      // The connector hears DoT only from this callback, so nothing is reported until a TLS
      // session has actually been negotiated.
      connection.connector.invoke(DnsProtocol.DoT);
   }
}
