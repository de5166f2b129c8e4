package app.network2;

import app.proxy.ClientPacketWriter;

/**
 * The packet loop's handle on the transparent proxy: set only while the local proxy runs, and then
 * holding the writer that puts proxy packets into the tunnel.
 */
public final class ConnectionHolder {
    public static final ConnectionHolder instance = new ConnectionHolder();

    public volatile ClientPacketWriter writer;
}
