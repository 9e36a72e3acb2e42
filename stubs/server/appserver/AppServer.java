// Stand-in for the app's own server (the maker's server can't be had): its HTTPS entry point and state.
package appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's own server (the maker's server can't be had). Plain Java on the JDK's
 * HTTPS server, listening on 127.0.0.1:&lt;appserver.port, default 8090&gt; with the key and certificate
 * of the PKCS12 keystore appserver.keystore (password appserver.keystore.password), which the build
 * makes with keytool. Each operation is a POST to
 * /&lt;operationName&gt; with a JSON object, answered by a JSON object {"ok": true|false, "message": …, …}
 * computed from the state below (kept in memory) and the request. What the maker publishes
 * (policy texts, posters, sponsors, the block-area grid, the version JSON and its file) comes from
 * the files in stubs/server/data (property appserver.data), served as they are on GET.
 * The operations of each area are registered by one class: StartupOps, AccountOps, BookOps, VoteOps, NoticeOps.
 */
public class AppServer {
    /** One server operation: the request and the Host header it came with, to the answer. */
    public interface Op {
        JSONObject run(JSONObject request, String host) throws Exception;
    }

    public final Map<String, Op> ops = new HashMap<>();
    public final File dataDir;
    // ---- state ----
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    public final List<JSONObject> addressRows = new ArrayList<>();
    public final List<JSONObject> authCodes = new ArrayList<>();
    public final List<JSONObject> votes = new ArrayList<>();
    public final List<JSONObject> notices = new ArrayList<>();
    public final List<JSONObject> comments = new ArrayList<>();
    public final List<JSONObject> messages = new ArrayList<>();

    private HttpsServer http;

    public AppServer(File dataDir) {
        this.dataDir = dataDir;
        StartupOps.register(this);
        AccountOps.register(this);
        BookOps.register(this);
        VoteOps.register(this);
        NoticeOps.register(this);
    }

    public static AppServer start(int port) throws Exception {
        AppServer server = new AppServer(new File(System.getProperty("appserver.data", "stubs/server/data")));
        server.http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    /** TLS with the key and certificate of the stand-in's keystore. */
    public static SSLContext tls() throws Exception {
        char[] password = System.getProperty("appserver.keystore.password", "stand-in").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("appserver.keystore", "target/appserver.p12"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        return tls;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        AppServer server = start(Integer.parseInt(System.getProperty("appserver.port", "8090")));
        System.out.println("AppServer listening on 127.0.0.1:" + server.port() + ", data from " + server.dataDir);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        String host = exchange.getRequestHeaders().getFirst("Host");
        try {
            if (exchange.getRequestMethod().equals("GET")) {
                File file = new File(dataDir, name);
                if (name.contains("..") || !file.isFile()) {
                    send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else if (name.equals("version.json")) {
                    send(exchange, 200, "application/json", StartupOps.version(this, host).toString().getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                }
                return;
            }
            Op op = ops.get(name);
            if (op == null) {
                send(exchange, 404, "application/json", fail("unknown operation " + name).toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JSONObject answer;
            synchronized (this) {
                answer = op.run(new JSONObject(body.isEmpty() ? "{}" : body), host);
            }
            System.out.println("AppServer " + name + " -> ok=" + answer.optBoolean("ok"));
            send(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", fail("server error: " + e).toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        OutputStream os = exchange.getResponseBody();
        os.write(body);
        os.close();
    }

    static byte[] readAll(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = is.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---- helpers for the operation classes ----

    public static JSONObject ok() throws Exception {
        return new JSONObject().put("ok", true);
    }

    public static JSONObject fail(String message) {
        try {
            return new JSONObject().put("ok", false).put("message", message);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public String readText(String fileName) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, fileName).toPath()), StandardCharsets.UTF_8);
    }

    /** The "rows" array of a JSON data file (its "about" says what it stands for). */
    public JSONArray readRows(String fileName) throws Exception {
        return new JSONObject(readText(fileName)).getJSONArray("rows");
    }

    /** The data file as base64, or null when fileName is empty. */
    public String readBase64(String fileName) throws IOException {
        if (fileName == null || fileName.isEmpty()) {
            return null;
        }
        return Base64.getEncoder().encodeToString(Files.readAllBytes(new File(dataDir, fileName).toPath()));
    }
}
