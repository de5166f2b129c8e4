package net;

/**
 * Stand-in under the decompiler's name net.TcpHeader for an unidentified library type that
 * app.vpn.TokenHelper's merged roles take as an argument (PacketFilter). No file reads a member
 * of it, so it carries none.
 */
public interface TcpHeader {
}
