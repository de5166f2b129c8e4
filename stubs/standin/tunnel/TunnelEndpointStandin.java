/**
 * Stand-in for the remote-access tunnel endpoint (the connector's websocket, wss on loopback). The
 * upgrade must carry "Authorization: Bearer <token>" with a token it knows (else 401); the 101
 * answer has its headers in a fixed order, the seventh being the cookie that names the app's
 * address (EAA_APP=<address>; Path=/), which WebSocketOpener reads. After the upgrade each binary
 * frame is one IPv4 packet from the device; the endpoint answers it as the app would at the IP
 * level: UDP is echoed back, a TCP SYN gets the SYN-ACK and other TCP segments their ACK, each
 * addressed back to the device as the device addressed the app. Upgrade headers and packets are
 * kept for the caller to inspect.
 */
package standin.tunnel;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

public final class TunnelEndpointStandin implements AutoCloseable {
    private final ServerSocket server;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, String> appAddresses = new ConcurrentHashMap<>();
    public final List<Map<String, String>> upgrades = new CopyOnWriteArrayList<>();
    public final List<byte[]> packets = new CopyOnWriteArrayList<>();
    private volatile boolean closed;

    public TunnelEndpointStandin(SSLContext tls) throws IOException {
        server = tls.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::acceptLoop, "tunnel-endpoint-standin");
        thread.setDaemon(true);
        thread.start();
    }

    public TunnelEndpointStandin acceptToken(String token) {
        tokens.add(token);
        return this;
    }

    /** The app address answered for a hostname (EAACLIENT-HOSTNAME); others get the requested IP. */
    public TunnelEndpointStandin app(String hostname, String address) {
        appAddresses.put(hostname.toLowerCase(), address);
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket client = server.accept();
                Thread thread = new Thread(() -> serve(client), "tunnel-endpoint-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int last = 0;
        while (last != 0x0d0a0d0a) {
            int b = in.read();
            if (b < 0) {
                throw new IOException("connection closed before the request head ended");
            }
            head.write(b);
            last = (last << 8) | b;
        }
        return head.toString(StandardCharsets.ISO_8859_1.name());
    }

    private static String header(Map<String, String> headers, String name) {
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(name)) {
                return entry.getValue();
            }
        }
        return null;
    }

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            String[] lines = readHead(in).split("\r\n");
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0 && !headers.containsKey(lines[i].substring(0, colon).trim())) {
                    headers.put(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim());
                }
            }
            upgrades.add(headers);
            String auth = header(headers, "Authorization");
            String key = header(headers, "Sec-WebSocket-Key");
            if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7)) || key == null) {
                out.write("HTTP/1.1 401 Unauthorized\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                return;
            }
            String hostname = header(headers, "EAACLIENT-HOSTNAME");
            String address = hostname == null ? null : appAddresses.get(hostname.toLowerCase());
            if (address == null) {
                address = header(headers, "EAACLIENT-INTCP-IP");
            }
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
            // The subprotocol answered is always wapp_pkt_tunnel, whatever the client offered in
            // Sec-WebSocket-Protocol, whereas RFC 6455 has the server pick one of the protocols
            // the client listed.
            String response = "HTTP/1.1 101 Switching Protocols\r\n"
                    + "Upgrade: websocket\r\n"
                    + "Connection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n"
                    + "Sec-WebSocket-Protocol: wapp_pkt_tunnel\r\n"
                    + "Server: tunnel-endpoint-standin\r\n"
                    + "Cache-Control: no-store\r\n"
                    + "Set-Cookie: EAA_APP=" + address + "; Path=/\r\n"
                    + "\r\n";
            out.write(response.getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
            frames(new DataInputStream(in), out);
        } catch (Exception e) {
            // the client went away
        }
    }

    private void frames(DataInputStream in, OutputStream out) throws IOException {
        while (!closed) {
            int first = in.readUnsignedByte();
            int second = in.readUnsignedByte();
            // The FIN bit is not read, so each frame is handled as a whole message and
            // continuation frames (opcode 0), text and pong frames are dropped, unlike RFC 6455,
            // where fragments are put together into one message.
            int opcode = first & 0x0f;
            long length = second & 0x7f;
            if (length == 126) {
                length = in.readUnsignedShort();
            } else if (length == 127) {
                length = in.readLong();
            }
            byte[] mask = new byte[4];
            // An unmasked client frame is read as it is, with the all-zero mask leaving the
            // payload unchanged, whereas RFC 6455 has the server close the connection when a
            // client frame is not masked.
            if ((second & 0x80) != 0) {
                in.readFully(mask);
            }
            byte[] payload = new byte[(int) length];
            in.readFully(payload);
            for (int i = 0; i < payload.length; i++) {
                payload[i] ^= mask[i % 4];
            }
            if (opcode == 8) {
                send(out, 8, new byte[0]);
                return;
            } else if (opcode == 9) {
                send(out, 10, payload);
            } else if (opcode == 2) {
                packets.add(payload);
                byte[] reply = reply(payload);
                if (reply != null) {
                    send(out, 2, reply);
                }
            }
        }
    }

    private static synchronized void send(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        // Only the 7-bit and 16-bit length forms are written here, with no 64-bit form as RFC 6455
        // has for 65536 bytes or more, so only payloads shorter than 65536 bytes are framed
        // correctly.
        if (payload.length < 126) {
            frame.write(payload.length);
        } else {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length);
        }
        frame.write(payload);
        out.write(frame.toByteArray());
        out.flush();
    }

    /** The app's answer at the IP level, or null for what it does not answer (IPv6, other protocols). */
    static byte[] reply(byte[] packet) {
        if (packet.length < 20 || (packet[0] >> 4) != 4) {
            return null;
        }
        int ihl = (packet[0] & 0x0f) * 4;
        int protocol = packet[9] & 0xff;
        int total = ((packet[2] & 0xff) << 8) | (packet[3] & 0xff);
        ByteBuffer in = ByteBuffer.wrap(packet, 0, Math.min(total, packet.length));
        byte[] source = new byte[4];
        byte[] destination = new byte[4];
        System.arraycopy(packet, 12, source, 0, 4);
        System.arraycopy(packet, 16, destination, 0, 4);
        int sourcePort = in.getShort(ihl) & 0xffff;
        int destinationPort = in.getShort(ihl + 2) & 0xffff;
        byte[] transport;
        if (protocol == 17) {
            int payloadLength = Math.min(total, packet.length) - ihl - 8;
            transport = new byte[8 + payloadLength];
            ByteBuffer udp = ByteBuffer.wrap(transport);
            udp.putShort((short) destinationPort).putShort((short) sourcePort).putShort((short) transport.length).putShort((short) 0);
            System.arraycopy(packet, ihl + 8, transport, 8, payloadLength);
        } else if (protocol == 6) {
            long sequence = in.getInt(ihl + 4) & 0xffffffffL;
            int offset = ((packet[ihl + 12] & 0xf0) >> 4) * 4;
            int flags = packet[ihl + 13] & 0xff;
            int payloadLength = Math.min(total, packet.length) - ihl - offset;
            if ((flags & 0x04) != 0) {
                return null;
            }
            boolean syn = (flags & 0x02) != 0;
            long ack = sequence + payloadLength + (syn || (flags & 0x01) != 0 ? 1 : 0);
            transport = new byte[20];
            ByteBuffer tcp = ByteBuffer.wrap(transport);
            tcp.putShort((short) destinationPort).putShort((short) sourcePort);
            tcp.putInt(syn ? 7000 : 7001);
            tcp.putInt((int) ack);
            tcp.put((byte) 0x50);
            tcp.put((byte) (syn ? 0x12 : 0x10));
            tcp.putShort((short) 65535).putShort((short) 0).putShort((short) 0);
        } else {
            return null;
        }
        byte[] reply = new byte[20 + transport.length];
        ByteBuffer ip = ByteBuffer.wrap(reply);
        ip.put((byte) 0x45).put((byte) 0).putShort((short) reply.length).putInt(0).put((byte) 64).put((byte) protocol).putShort((short) 0);
        ip.put(destination).put(source);
        ip.put(transport);
        ip.putShort(10, checksum(reply, 0, 20, 0));
        long pseudo = sum16(destination) + sum16(source) + protocol + transport.length;
        ip.putShort(20 + (protocol == 6 ? 16 : 6), checksum(reply, 20, transport.length, pseudo));
        return reply;
    }

    private static long sum16(byte[] address) {
        return (((address[0] & 0xff) << 8) | (address[1] & 0xff)) + (((address[2] & 0xff) << 8) | (address[3] & 0xff));
    }

    private static short checksum(byte[] data, int offset, int length, long initial) {
        long sum = initial;
        int i = offset;
        for (; length > 1; length -= 2, i += 2) {
            sum += ((data[i] & 0xff) << 8) | (data[i + 1] & 0xff);
        }
        if (length > 0) {
            sum += (data[i] & 0xff) << 8;
        }
        while ((sum >> 16) != 0) {
            sum = (sum & 0xffff) + (sum >> 16);
        }
        return (short) ~sum;
    }

    @Override
    public void close() throws IOException {
        closed = true;
        server.close();
    }
}
