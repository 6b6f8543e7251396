/*
 * Stand-in for the app's cloud server. Not part of the app: it serves,
 * on this machine, the endpoints the app calls, over its own store (Store), seeded from seed.json.
 */
package stubserver;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Transport of the stand-in. Three loopback listeners:
 * <ul>
 * <li>a TLS server (HttpsServer) answering every host name the app calls;</li>
 * <li>a plain HTTP server for the app's http:// thumbnail URLs;</li>
 * <li>an HTTP proxy: a CONNECT (any host, any port) is tunnelled to the TLS server, any other
 * request (absolute-form, plain http) is passed to the plain server.</li>
 * </ul>
 * The JVM under test is pointed at the proxy with -Dhttps.proxyHost/-Dhttps.proxyPort (and
 * http.*, with an empty http.nonProxyHosts so that "localhost" is proxied too), and trusts the
 * stand-in's certificate with -Djavax.net.ssl.trustStore. Ports come from the system properties
 * stubserver.proxyPort (18080), stubserver.tlsPort (18443) and stubserver.httpPort (18081); 0 picks
 * a free one. The key store is stubserver.keystore (default target/stub-server.p12, password
 * "stubserver"), made with keytool if missing.
 */
public final class CloudServer {
    public static final String STORE_PASSWORD = "stubserver";
    private static CloudServer running;

    public final Store store;
    public final int proxyPort;
    public final int tlsPort;
    public final int httpPort;
    private final HttpsServer tls;
    private final HttpServer plain;
    private final ServerSocket proxy;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stubserver");
        t.setDaemon(true);
        return t;
    });

    /**
     * Starts the stand-in once per JVM and returns it; later calls return the running one. The
     * JVM's http and https proxy settings are pointed at its proxy, so the app's hosts reach it.
     */
    public static synchronized CloudServer start(File seed) throws IOException {
        if (running == null) {
            running = new CloudServer(Store.load(seed));
            for (String scheme : new String[] {"http", "https"}) {
                System.setProperty(scheme + ".proxyHost", "127.0.0.1");
                System.setProperty(scheme + ".proxyPort", String.valueOf(running.proxyPort));
            }
        }
        return running;
    }

    private CloudServer(Store store) throws IOException {
        this.store = store;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        Api api = new Api(store);
        try {
            tls = HttpsServer.create(new InetSocketAddress(loopback, Integer.getInteger("stubserver.tlsPort", 18443)), 64);
            tls.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("stubserver: cannot set up TLS", e);
        }
        tls.createContext("/", api);
        tls.setExecutor(pool);
        plain = HttpServer.create(new InetSocketAddress(loopback, Integer.getInteger("stubserver.httpPort", 18081)), 64);
        plain.createContext("/", api);
        plain.setExecutor(pool);
        proxy = new ServerSocket(Integer.getInteger("stubserver.proxyPort", 18080), 64, loopback);
        tls.start();
        plain.start();
        tlsPort = tls.getAddress().getPort();
        httpPort = plain.getAddress().getPort();
        proxyPort = proxy.getLocalPort();
        pool.execute(this::acceptProxy);
    }

    /** Stops the listeners; a later start() builds a new instance from the seed again. */
    public void stop() {
        synchronized (CloudServer.class) {
            if (running == this) running = null;
        }
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
        tls.stop(0);
        plain.stop(0);
        pool.shutdownNow();
    }

    private static SSLContext sslContext() throws Exception {
        File file = new File(System.getProperty("stubserver.keystore", "target/stub-server.p12"));
        if (!file.isFile()) makeKeyStore(file);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            ks.load(in, STORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, STORE_PASSWORD.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        // The JDK sets up its TLS tables once per JVM from the first provider of each algorithm; a
        // test host that puts its own provider first (Robolectric's Conscrypt) lacks some curves
        // those tables list, so the first engine is made with the JDK's providers alone.
        java.security.Provider first = java.security.Security.getProviders()[0];
        if (!first.getName().startsWith("SUN")) {
            java.security.Security.removeProvider(first.getName());
            try {
                ctx.createSSLEngine();
            } finally {
                java.security.Security.insertProviderAt(first, 1);
            }
        }
        return ctx;
    }

    /** Same key pair and certificate as make-cert.sh writes. */
    private static void makeKeyStore(File file) throws Exception {
        File dir = file.getAbsoluteFile().getParentFile();
        dir.mkdirs();
        String keytool = new File(System.getProperty("java.home"), "bin/keytool").getPath();
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12",
                "-storepass", STORE_PASSWORD, "-keypass", STORE_PASSWORD, "-alias", "stub", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=localhost, O=stubserver", "-ext",
                "SAN=DNS:localhost,DNS:*.localhost,DNS:webservicefiles.localhost,DNS:authentication.cloudstore.example,"
                        + "DNS:authentication.example,DNS:webservicefiles.example,IP:127.0.0.1", "-noprompt")
                .inheritIO().start();
        if (p.waitFor() != 0) throw new IOException("keytool failed for " + file);
    }

    // ---- proxy ----

    private void acceptProxy() {
        while (!proxy.isClosed()) {
            try {
                Socket client = proxy.accept();
                pool.execute(() -> serveProxy(client));
            } catch (IOException e) {
                if (proxy.isClosed()) return;
            }
        }
    }

    private void serveProxy(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            byte[] head = readHead(in);
            if (head == null) return;
            String firstLine = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            boolean connect = firstLine.regionMatches(true, 0, "CONNECT ", 0, 8);
            try (Socket upstream = new Socket(InetAddress.getLoopbackAddress(), connect ? tlsPort : httpPort)) {
                OutputStream out = c.getOutputStream();
                if (connect) {
                    out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                } else {
                    upstream.getOutputStream().write(head);
                }
                pool.execute(() -> pipe(upstream, c));
                pipe(c, upstream);
            }
        } catch (IOException ignored) {
            // a dropped tunnel ends here
        }
    }

    /** Reads the request head up to and including the blank line; null on an empty connection. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        int state = 0;
        while (state < 4) {
            int b = in.read();
            if (b < 0) return null;
            buf.write(b);
            state = (b == '\r' && (state == 0 || state == 2)) || (b == '\n' && (state == 1 || state == 3)) ? state + 1 : (b == '\r' ? 1 : 0);
            if (buf.size() > 65536) throw new IOException("request head too long");
        }
        return buf.toByteArray();
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            int n;
            while ((n = in.read(buf)) >= 0) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            try {
                to.close();
            } catch (IOException ignored2) {
            }
        }
    }

    /** java -cp target/classes:gson.jar stubserver.CloudServer [seed.json] */
    public static void main(String[] args) throws Exception {
        File seed = new File(args.length > 0 ? args[0] : "stubs/stubserver/seed.json");
        CloudServer s = start(seed);
        System.out.println("stubserver: proxy 127.0.0.1:" + s.proxyPort + ", tls 127.0.0.1:" + s.tlsPort
                + ", http 127.0.0.1:" + s.httpPort + ", seed " + seed);
        Thread.currentThread().join();
    }
}
