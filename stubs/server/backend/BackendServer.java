/*
 * Backend stand-in: the app's server cannot be had here, so this small HTTP server on loopback
 * answers the app's requests from an in-memory store (Store). The test and start JVMs send every
 * host to it through the http(s).proxyHost/proxyPort settings: plain http arrives with the absolute
 * URL in the request line; https arrives as CONNECT host:443, which is answered, then served over
 * TLS with a certificate made at build time for the https placeholder hosts (target/stub-key.p12).
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class BackendServer {

    /** A request as the handlers see it. */
    public static class Request {
        public String method;
        public String host;
        public String path;
        public String query = "";
        public final Map<String, String> headers = new LinkedHashMap<>();
        public byte[] body = new byte[0];

        public String header(String name) {
            return headers.get(name.toLowerCase(Locale.ROOT));
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    /** A response: status code, content type and body. */
    public static class Response {
        final int code;
        final String contentType;
        final byte[] body;

        public Response(int code, String contentType, String body) {
            this(code, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public Response(int code, String contentType, byte[] body) {
            this.code = code;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final String STARTED = "backend.server.port";

    private final AppApi api;
    private final UploadApi uploads = new UploadApi();
    private final OldApi oldApi;
    private final GeoApi geo;
    private final SSLContext tls;

    private BackendServer(Store store, SSLContext tls) throws Exception {
        this.api = new AppApi(store);
        this.oldApi = new OldApi(store);
        this.geo = new GeoApi();
        this.tls = tls;
    }

    /**
     * Starts the server once per JVM (test classes may live in several class loaders) on the port
     * the proxy settings name. The SMS codes it "sends" can then be read with {@link #smsCode}.
     */
    public static synchronized void start() throws Exception {
        if (System.getProperties().containsKey(STARTED)) {
            return;
        }
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        Store store = Store.seeded();
        BackendServer server = new BackendServer(store, tlsContext());
        ServerSocket socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(() -> server.acceptLoop(socket), "backend-accept");
        accept.setDaemon(true);
        accept.start();
        System.getProperties().put("backend.store", store);
        System.getProperties().put(STARTED, String.valueOf(port));
    }

    /** The last login code the server sent to this phone, or null (the store may be another class loader's). */
    public static String smsCode(String phone) {
        Object store = System.getProperties().get("backend.store");
        try {
            Method last = store.getClass().getDeclaredMethod("lastSmsCode", String.class);
            last.setAccessible(true);
            return (String) last.invoke(store, phone);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SSLContext tlsContext() throws Exception {
        String path = System.getProperty("backend.keystore", "target/stub-key.p12");
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private void acceptLoop(ServerSocket serverSocket) {
        while (true) {
            try {
                Socket socket = serverSocket.accept();
                Thread worker = new Thread(() -> serve(socket), "backend-conn");
                worker.setDaemon(true);
                worker.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            InputStream in = s.getInputStream();
            OutputStream out = s.getOutputStream();
            Request first = readRequest(in, null);
            if (first == null) {
                return;
            }
            if ("CONNECT".equals(first.method)) {
                out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                String host = first.path.split(":")[0];
                SSLSocket ssl = (SSLSocket) tls.getSocketFactory().createSocket(s, host, s.getPort(), true);
                ssl.setUseClientMode(false);
                ssl.startHandshake();
                try (SSLSocket tlsSocket = ssl) {
                    InputStream tin = tlsSocket.getInputStream();
                    OutputStream tout = tlsSocket.getOutputStream();
                    Request request;
                    while ((request = readRequest(tin, host)) != null) {
                        write(tout, handle(request));
                    }
                }
                return;
            }
            Request request = first;
            while (request != null) {
                write(out, handle(request));
                request = readRequest(in, null);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    Response handle(Request request) {
        try {
            Response response = api.handle(request);
            if (response == null) {
                response = uploads.handle(request);
            }
            if (response == null) {
                response = geo.handle(request);
            }
            if (response == null) {
                // the older version's server, on its own hosts and paths
                response = oldApi.handle(request);
            }
            if (response != null) {
                return response;
            }
            return new Response(404, "text/plain; charset=utf-8", "no such page: " + request.host + request.path);
        } catch (RuntimeException | java.io.UnsupportedEncodingException e) {
            return new Response(500, "text/plain; charset=utf-8", String.valueOf(e));
        }
    }

    /** Reads one request; host is the TLS tunnel's host, or null when the URL is absolute. */
    private static Request readRequest(InputStream in, String host) throws IOException {
        String line = readLine(in);
        if (line == null || line.isEmpty()) {
            return null;
        }
        String[] parts = line.split(" ");
        Request request = new Request();
        request.method = parts[0];
        String target = parts[1];
        String header;
        while ((header = readLine(in)) != null && !header.isEmpty()) {
            int colon = header.indexOf(':');
            request.headers.put(header.substring(0, colon).trim().toLowerCase(Locale.ROOT), header.substring(colon + 1).trim());
        }
        if (target.startsWith("http://") || target.startsWith("https://")) {
            String rest = target.substring(target.indexOf("//") + 2);
            int slash = rest.indexOf('/');
            request.host = (slash < 0 ? rest : rest.substring(0, slash)).split(":")[0];
            target = slash < 0 ? "/" : rest.substring(slash);
        } else if (host != null) {
            request.host = host;
        } else {
            String h = request.header("host");
            request.host = h == null ? "" : h.split(":")[0];
        }
        int q = target.indexOf('?');
        request.path = q < 0 ? target : target.substring(0, q);
        if (q >= 0) {
            request.query = target.substring(q + 1);
        }
        String length = request.header("content-length");
        if (length != null) {
            request.body = readFully(in, Integer.parseInt(length));
        } else if ("chunked".equalsIgnoreCase(request.header("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            int size;
            while ((size = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0) {
                body.write(readFully(in, size));
                readLine(in);
            }
            readLine(in);
            request.body = body.toByteArray();
        }
        return request;
    }

    private static byte[] readFully(InputStream in, int length) throws IOException {
        byte[] data = new byte[length];
        int read = 0;
        while (read < length) {
            int n = in.read(data, read, length - read);
            if (n < 0) {
                throw new IOException("body cut short");
            }
            read += n;
        }
        return data;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c < 0 && line.size() == 0) {
            return null;
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void write(OutputStream out, Response response) throws IOException {
        String head = "HTTP/1.1 " + response.code + " " + (response.code == 200 ? "OK" : "Error") + "\r\n"
                + "Content-Type: " + response.contentType + "\r\n"
                + "Content-Length: " + response.body.length + "\r\n\r\n";
        out.write(head.getBytes(StandardCharsets.US_ASCII));
        out.write(response.body);
        out.flush();
    }
}
