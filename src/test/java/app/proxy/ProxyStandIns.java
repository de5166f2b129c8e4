package app.proxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import standin.proxy.ProtectiveProxyStandin;

/**
 * The set-up the proxy and tunnel tests share: the stand-ins' TLS certificate, and an intranet host
 * (an echo server on loopback) reached through the protective-proxy stand-in, whose port is the
 * calviren.proxy.port setting. {@link #close} stops both and clears the setting.
 */
public final class ProxyStandIns implements AutoCloseable {
    private static SSLContext tls;
    public final ServerSocket intranet;
    public final ProtectiveProxyStandin protective;

    public ProxyStandIns() throws Exception {
        intranet = echoServer();
        protective = new ProtectiveProxyStandin(tls(), 0)
                .route("intranet.example", new InetSocketAddress("127.0.0.1", intranet.getLocalPort()));
        System.setProperty(ProtectiveProxyPort.PROPERTY, String.valueOf(protective.port()));
    }

    @Override
    public void close() throws Exception {
        protective.close();
        intranet.close();
        System.clearProperty(ProtectiveProxyPort.PROPERTY);
    }

    /** A self-signed certificate for 127.0.0.1, localhost and the intranet host, made with keytool, trusted by default. */
    public static SSLContext tls() throws Exception {
        if (tls == null) {
            // One certificate for the whole test run: a store that another test made is reused, so
            // what was built trusting it (the tunnel's and the TLS proxy's clients) keeps working.
            String made = System.getProperty("javax.net.ssl.trustStore");
            File store = made != null && new File(made).exists() ? new File(made) : File.createTempFile("standin", ".p12");
            if (!store.equals(made == null ? null : new File(made))) {
                store.delete();
                new ProcessBuilder("keytool", "-genkeypair", "-alias", "standin", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=standin", "-ext", "SAN=ip:127.0.0.1,dns:localhost,dns:intranet.example", "-validity", "2",
                    "-storetype", "PKCS12", "-keystore", store.getPath(), "-storepass", "standin")
                    .inheritIO().start().waitFor();
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(store)) {
                keys.load(in, "standin".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "standin".toCharArray());
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keys);
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
            System.setProperty("javax.net.ssl.trustStore", store.getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", "standin");
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        }
        SSLContext.setDefault(tls);
        return tls;
    }

    /** A server on loopback that echoes what it reads, one connection at a time. */
    private static ServerSocket echoServer() throws Exception {
        ServerSocket server = new ServerSocket(0);
        Thread thread = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    OutputStream out = socket.getOutputStream();
                    byte[] buffer = new byte[1024];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        out.flush();
                    }
                } catch (Exception e) {
                    // next connection
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return server;
    }
}
