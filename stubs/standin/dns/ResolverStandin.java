/**
 * Stand-in for the protective DNS resolver (DNS over TLS and DNS over UDP), on loopback. It answers
 * from its own zone: each name has an address and a tag, and every answer carries the tag as a TXT
 * record in the additional section (ETPA/ETPA-E allowed, ETPI/ETPI-E internal, ETPB blocked), as
 * inspect.FlowHelper reads it. The health probe's TXT query is answered "100". Queries must carry
 * the DNS auth token as EDNS option 65001 (FlowHelper.TOKEN_OPTION); without it the answer has no
 * tag. Every query is kept (name, type, token, version) for the caller to inspect.
 */
package standin.dns;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

import org.xbill.DNS.ARecord;
import org.xbill.DNS.DClass;
import org.xbill.DNS.EDNSOption;
import org.xbill.DNS.Flags;
import org.xbill.DNS.GenericEDNSOption;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.OPTRecord;
import org.xbill.DNS.Rcode;
import org.xbill.DNS.Record;
import org.xbill.DNS.Section;
import org.xbill.DNS.TXTRecord;
import org.xbill.DNS.Type;

public final class ResolverStandin implements AutoCloseable {
    public static final int TOKEN_OPTION = 65001;
    public static final int VERSION_OPTION = 65002;

    /** A zone entry: the address answered for the name (null for none) and its tag. */
    public static final class Entry {
        public final String address;
        public final String tag;

        public Entry(String address, String tag) {
            this.address = address;
            this.tag = tag;
        }
    }

    /** One query as received. */
    public static final class Query {
        public final String name;
        public final int type;
        public final String token;
        public final String version;
        public final boolean overTls;

        Query(String name, int type, String token, String version, boolean overTls) {
            this.name = name;
            this.type = type;
            this.token = token;
            this.version = version;
            this.overTls = overTls;
        }
    }

    private final Map<String, Entry> zone = new ConcurrentHashMap<>();
    private final String healthName;
    private final ServerSocket tlsServer;
    private final DatagramSocket udpServer;
    public final List<Query> queries = new CopyOnWriteArrayList<>();
    private volatile boolean closed;

    public ResolverStandin(SSLContext tls, String healthName) throws IOException {
        this.healthName = healthName.endsWith(".") ? healthName : healthName + ".";
        this.tlsServer = tls.getServerSocketFactory().createServerSocket(0, 50, InetAddress.getLoopbackAddress());
        this.udpServer = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        Thread tlsThread = new Thread(this::acceptTls, "resolver-standin-tls");
        tlsThread.setDaemon(true);
        tlsThread.start();
        Thread udpThread = new Thread(this::serveUdp, "resolver-standin-udp");
        udpThread.setDaemon(true);
        udpThread.start();
    }

    public ResolverStandin put(String name, String address, String tag) {
        zone.put(name.endsWith(".") ? name : name + ".", new Entry(address, tag));
        return this;
    }

    public int tlsPort() {
        return tlsServer.getLocalPort();
    }

    public int udpPort() {
        return udpServer.getLocalPort();
    }

    private void acceptTls() {
        while (!closed) {
            try {
                Socket socket = tlsServer.accept();
                Thread thread = new Thread(() -> serveTls(socket), "resolver-standin-dot");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** DNS over TLS: each message has a two-byte length prefix, and each answer is one write. */
    private void serveTls(Socket socket) {
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (!closed) {
                int length = in.readUnsignedShort();
                byte[] query = new byte[length];
                in.readFully(query);
                byte[] answer = answer(query, true);
                byte[] framed = new byte[answer.length + 2];
                framed[0] = (byte) (answer.length >> 8);
                framed[1] = (byte) answer.length;
                System.arraycopy(answer, 0, framed, 2, answer.length);
                out.write(framed);
                out.flush();
            }
        } catch (EOFException e) {
            // the client closed the connection
        } catch (IOException e) {
            // the connection broke; the client reconnects
        }
    }

    private void serveUdp() {
        byte[] buffer = new byte[4096];
        while (!closed) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udpServer.receive(packet);
                byte[] query = new byte[packet.getLength()];
                System.arraycopy(packet.getData(), packet.getOffset(), query, 0, query.length);
                byte[] answer = answer(query, false);
                udpServer.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                if (closed) {
                    return;
                }
            }
        }
    }

    private byte[] answer(byte[] wire, boolean overTls) throws IOException {
        Message query = new Message(wire);
        Record question = query.getQuestion();
        String token = null;
        String version = null;
        OPTRecord opt = query.getOPT();
        if (opt != null) {
            for (EDNSOption option : opt.getOptions()) {
                if (option instanceof GenericEDNSOption) {
                    byte[] optionWire = option.toWire();
                    byte[] data = java.util.Arrays.copyOfRange(optionWire, 4, optionWire.length);
                    if (option.getCode() == TOKEN_OPTION) {
                        token = new String(data, StandardCharsets.UTF_8);
                    } else if (option.getCode() == VERSION_OPTION) {
                        version = new String(data, StandardCharsets.UTF_8);
                    }
                }
            }
        }
        Name name = question.getName();
        queries.add(new Query(name.toString(), question.getType(), token, version, overTls));

        // The answer carries no OPT record even when the query had one, whereas an EDNS-aware
        // resolver answers an EDNS query with its own OPT record; the tag travels only in the
        // plain TXT record added below.
        Message answer = new Message(query.getHeader().getID());
        answer.getHeader().setFlag(Flags.QR);
        answer.getHeader().setFlag(Flags.RD);
        answer.getHeader().setFlag(Flags.RA);
        answer.addRecord(question, Section.QUESTION);
        if (name.toString().equalsIgnoreCase(healthName)) {
            answer.addRecord(new TXTRecord(name, DClass.IN, 0, "100"), Section.ANSWER);
            return answer.toWire();
        }
        Entry entry = zone.get(name.toString().toLowerCase());
        if (entry == null) {
            // A name outside the zone gets NXDOMAIN at once, whereas a recursive resolver, which
            // the RA flag set above announces, would look it up upstream.
            answer.getHeader().setRcode(Rcode.NXDOMAIN);
            return answer.toWire();
        }
        if (entry.address != null && question.getType() == Type.A) {
            answer.addRecord(new ARecord(name, DClass.IN, 300, InetAddress.getByName(entry.address)), Section.ANSWER);
        }
        if (token != null) {
            answer.addRecord(new TXTRecord(name, DClass.IN, 0, entry.tag), Section.ADDITIONAL);
        }
        return answer.toWire();
    }

    @Override
    public void close() throws IOException {
        closed = true;
        tlsServer.close();
        udpServer.close();
    }
}
