/*
 * Answers the app's API and image requests over HTTPS from one data folder. Every request goes to
 * handle. A path outside /api/ is served as a PNG only when it resolves inside the images folder;
 * anything else there gets a 404. For API paths, query and POST form pairs are merged, and a wrong
 * secret_key gets a 403 with an empty JSON array, except on api_app.php. The endpoint name then
 * picks a JSON file, read anew on each call, and returns it whole, filtered on an id field, or as
 * up to PAGE rows from start. apitoken.php appends to the shared tokens list, and any exception
 * becomes a 500 carrying its text.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's backend (lotto-api.example and images.example): a local HTTPS server on
 * 127.0.0.1:443 over the JSON files and images of one data folder (stubs/backend/data by
 * default), with the key in stubs/backend/server.p12 (paths from the project folder). The app reaches it through settings only: the JVM hosts file stubs/backend/hosts and
 * the trust store stubs/backend/truststore.p12 (see pom.xml and the README).
 * Lists are served a page of PAGE rows from "start"; every API call needs the app's secret_key.
 */
public final class BackendServer {

    public static final int PAGE = 8;
    private static final String API = "/api/mysql3/android/set/";

    private final HttpsServer server;
    private final Path data;
    /** Push tokens registered through apitoken.php, oldest first. */
    public final List<String> tokens = Collections.synchronizedList(new ArrayList<>());

    private BackendServer(Path data, int port) throws Exception {
        this.data = data;
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/backend/server.p12")) {
            keys.load(in, "setlotto".toCharArray());
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, "setlotto".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts serving the given data folder on 127.0.0.1:443. */
    public static BackendServer start(Path dataDir) throws Exception {
        return new BackendServer(dataDir, 443);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (!path.startsWith("/api/")) {
                Path file = data.resolve("images").resolve(path.substring(1)).normalize();
                if (file.startsWith(data.resolve("images")) && Files.isRegularFile(file)) {
                    reply(exchange, 200, Files.readAllBytes(file), "image/png");
                } else {
                    reply(exchange, 404, new byte[0], "text/plain");
                }
                return;
            }
            Map<String, String> query = params(exchange.getRequestURI().getRawQuery());
            if ("POST".equals(exchange.getRequestMethod())) {
                query.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            }
            if (!secretKey().equals(query.get("secret_key")) && !path.equals("/api/mysql3/api_app.php")) {
                reply(exchange, 403, "[]".getBytes(StandardCharsets.UTF_8), "application/json");
                return;
            }
            int start = query.containsKey("start") ? Integer.parseInt(query.get("start")) : 0;
            JSONArray body;
            switch (path.startsWith(API) ? path.substring(API.length()) : path) {
                case "merge_apiset.php":
                    body = new JSONArray().put(page("sets.json", start)).put(read("results.json"));
                    break;
                case "apiset.php":
                    body = page("sets.json", start);
                    break;
                case "apisetbyid.php":
                    body = byId("sets.json", "Setlotto_id", query.get("id"));
                    break;
                case "apisetinter.php":
                    body = page("inter.json", start);
                    break;
                case "apisetnew.php":
                    body = query.containsKey("news_id") ? byId("news.json", "News_id", query.get("news_id")) : page("news.json", start);
                    break;
                case "apixoso.php":
                    body = page("xoso.json", start);
                    break;
                case "apitoken.php":
                    tokens.add(query.get("token"));
                    body = new JSONArray();
                    break;
                case "/api/mysql3/api_app.php":
                    body = read("apps.json");
                    break;
                default:
                    reply(exchange, 404, new byte[0], "text/plain");
                    return;
            }
            reply(exchange, 200, body.toString().getBytes(StandardCharsets.UTF_8), "application/json");
        } catch (Exception e) {
            reply(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    private JSONArray read(String name) throws Exception {
        return new JSONArray(new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8));
    }

    private JSONArray page(String name, int start) throws Exception {
        JSONArray all = read(name);
        JSONArray page = new JSONArray();
        for (int i = start; i < Math.min(all.length(), start + PAGE); i++) page.put(all.get(i));
        return page;
    }

    private JSONArray byId(String name, String key, String id) throws Exception {
        JSONArray all = read(name);
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject row = all.getJSONObject(i);
            if (row.getString(key).equals(id)) found.put(row);
        }
        return found;
    }

    /** The fetchers' key: md5 of the package string, each byte in hex without zero padding. */
    private static String secretKey() throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest("com.example.setlotto".getBytes())) {
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> params = new HashMap<>();
        if (raw == null || raw.isEmpty()) return params;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private static void reply(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
