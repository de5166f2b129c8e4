package net;

/**
 * Stand-in under the decompiler's name net.PacketFilter for an unidentified library interface
 * that app.vpn.TokenHelper (an R8-merged class) implements; the members are the ones TokenHelper
 * overrides. No file calls them.
 */
public interface PacketFilter {
    void onResult(TcpHeader header, boolean value);

    boolean isEnabled(TcpHeader header);
}
