/**
 * Stand-in for the protective proxy, on loopback over TLS. A request must carry the header
 * "Aka-ETP-Proxy-Authorization: Bearer <token>" with a non-empty token (else 407). CONNECT
 * host:port is answered "200 Connection established" and then relayed both ways to the address its
 * own address book gives the host; GET with an absolute URL is sent to that address without the
 * proxy header and the reply relayed back. Every request head is kept (method, target, headers)
 * for the caller to inspect.
 */
package standin.proxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.SSLContext;

public final class ProtectiveProxyStandin implements AutoCloseable {

    /** One request head as received. */
    public static final class Request {
        public final String method;
        public final String target;
        public final Map<String, String> headers;

        Request(String method, String target, Map<String, String> headers) {
            this.method = method;
            this.target = target;
            this.headers = headers;
        }
    }

    private final ServerSocket server;
    private final Map<String, InetSocketAddress> addressBook = new ConcurrentHashMap<>();
    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private volatile boolean closed;

    public ProtectiveProxyStandin(SSLContext tls, int port) throws IOException {
        server = tls.getServerSocketFactory().createServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::acceptLoop, "protective-proxy-standin");
        thread.setDaemon(true);
        thread.start();
    }

    /** Where the proxy connects for the given host (any port). */
    public ProtectiveProxyStandin route(String host, InetSocketAddress address) {
        addressBook.put(host.toLowerCase(), address);
        return this;
    }

    public int port() {
        return server.getLocalPort();
    }

    private void acceptLoop() {
        while (!closed) {
            try {
                Socket client = server.accept();
                Thread thread = new Thread(() -> serve(client), "protective-proxy-client");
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

    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            OutputStream out = c.getOutputStream();
            String head = readHead(in);
            String[] lines = head.split("\r\n");
            String[] requestLine = lines[0].split(" ");
            Map<String, String> headers = new LinkedHashMap<>();
            for (int i = 1; i < lines.length; i++) {
                int colon = lines[i].indexOf(':');
                if (colon > 0) {
                    headers.put(lines[i].substring(0, colon).trim(), lines[i].substring(colon + 1).trim());
                }
            }
            Request request = new Request(requestLine[0], requestLine[1], headers);
            requests.add(request);
            String auth = null;
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey().equalsIgnoreCase("Aka-ETP-Proxy-Authorization")) {
                    auth = header.getValue();
                }
            }
            if (auth == null || !auth.startsWith("Bearer ") || auth.length() <= 7 || auth.equals("Bearer null")) {
                out.write("HTTP/1.1 407 Proxy Authentication Required\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                out.flush();
                return;
            }
            if (request.method.equalsIgnoreCase("CONNECT")) {
                String host = request.target.substring(0, request.target.lastIndexOf(':'));
                InetSocketAddress address = addressBook.get(host.toLowerCase());
                if (address == null) {
                    out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    return;
                }
                try (Socket upstream = new Socket()) {
                    upstream.connect(address, 5000);
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    relay(c, upstream);
                }
            } else {
                URI uri = URI.create(request.target);
                InetSocketAddress address = addressBook.get(uri.getHost() == null ? "" : uri.getHost().toLowerCase());
                if (address == null) {
                    out.write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                    return;
                }
                try (Socket upstream = new Socket()) {
                    upstream.connect(address, 5000);
                    StringBuilder forwarded = new StringBuilder();
                    // The forwarded target is the raw path alone, so a query string in the
                    // absolute URL does not reach the upstream, whereas an HTTP proxy forwards
                    // both path and query in the origin-form target.
                    forwarded.append(request.method).append(' ').append(uri.getRawPath() == null || uri.getRawPath().isEmpty() ? "/" : uri.getRawPath()).append(" HTTP/1.1\r\n");
                    // Every header but the proxy authorization goes upstream unchanged, hop-by-hop
                    // ones such as Connection and Proxy-Connection included, and a repeated header
                    // name keeps only its last value, whereas an HTTP proxy drops hop-by-hop
                    // headers and forwards each repeat.
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        if (!header.getKey().equalsIgnoreCase("Aka-ETP-Proxy-Authorization")) {
                            forwarded.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
                        }
                    }
                    forwarded.append("\r\n");
                    upstream.getOutputStream().write(forwarded.toString().getBytes(StandardCharsets.ISO_8859_1));
                    upstream.getOutputStream().flush();
                    relay(c, upstream);
                }
            }
        } catch (IOException e) {
            // the client or the upstream went away
        }
    }

    private static void relay(Socket a, Socket b) throws IOException {
        Thread back = new Thread(() -> copy(b, a), "protective-proxy-relay");
        back.setDaemon(true);
        back.start();
        copy(a, b);
        try {
            back.join(10000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static void copy(Socket from, Socket to) {
        byte[] buffer = new byte[8192];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException e) {
            // one side closed
        }
    }

    @Override
    public void close() throws IOException {
        closed = true;
        server.close();
    }
}
