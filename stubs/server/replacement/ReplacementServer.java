package replacement;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the two web servers the app talks to: the asset server behind models.BFSApi
 * (request.php and the background, frame and sticker images) and the ad server behind
 * in.calbetia.ads.web_services.AdRestClient (req.php, click.php and the ad images). The JVM reaches
 * it as an HTTP proxy, so requests keep the app's own URLs; it routes on the path, whatever the
 * host, and answers from the files under stubs/server (app_data/ mirrors the URL paths,
 * ads.properties lists the ads). Once stopped, both servers are unreachable.
 */
public class ReplacementServer {

    private static final File ROOT = new File("stubs/server");

    /** request.php's request_id to the folder of that asset kind, a sibling of the req folder. */
    private static final Map<String, String> ASSET_KINDS = new HashMap<>();
    static {
        ASSET_KINDS.put("1", "bgs");
        ASSET_KINDS.put("2", "frames");
        ASSET_KINDS.put("3", "stickers");
    }

    private final HttpServer server;
    private final Properties ads = new Properties();
    private final List<Map<String, String>> clicks = new CopyOnWriteArrayList<>();

    /**
     * Starts the server on a free port of localhost.
     */
    public static ReplacementServer start() throws IOException {
        return new ReplacementServer();
    }

    private ReplacementServer() throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(ROOT, "ads.properties").toPath())) {
            ads.load(reader);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * Makes this server the JVM's HTTP proxy, so the app's requests for its servers reach it.
     */
    public void pointJvmAt() {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(port()));
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The form fields of every click.php request so far, oldest first.
     */
    public List<Map<String, String>> clicks() {
        return new ArrayList<>(clicks);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String site = "http://" + exchange.getRequestHeaders().getFirst("Host");
        // The folder of the requested URL, e.g. /app_data/ads/ for /app_data/ads/req.php
        String dir = path.substring(0, path.lastIndexOf('/') + 1);
        File file = new File(ROOT, path);
        if (path.endsWith("/request.php")) {
            String kind = ASSET_KINDS.get(form(exchange.getRequestURI().getRawQuery()).get("request_id"));
            if (kind == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                // The kind's folder lies beside request.php's, e.g. /app_data/beauty-assets/bgs/
                String parent = dir.substring(0, dir.lastIndexOf('/', dir.length() - 2) + 1);
                assetList(exchange, site, parent + kind + "/");
            }
        } else if (path.endsWith("/req.php")) {
            adList(exchange, site + dir + "assets/");
        } else if (path.endsWith("/click.php")) {
            click(exchange);
        } else if (file.isFile()) {
            send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    /**
     * Lists the images of one asset kind's folder by name.
     */
    private void assetList(HttpExchange exchange, String site, String kindDir) throws IOException {
        String[] names = new File(ROOT, kindDir).list((dir, name) -> name.endsWith(".png"));
        Arrays.sort(names);
        List<Map<String, String>> data = new ArrayList<>();
        for (String name : names) {
            data.add(Collections.singletonMap("file", name));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("assets_url", site + kindDir);
        answer.put("data", data);
        sendJson(exchange, answer);
    }

    /**
     * Answers the apps promoted to the posted app_id; icon and feature are relative to assets_url.
     */
    private void adList(HttpExchange exchange, String assetsUrl) throws IOException {
        String appId = form(readBody(exchange)).get("app_id");
        List<Map<String, String>> data = new ArrayList<>();
        for (String toId : ads.getProperty("app." + appId + ".promotes", "").split(",")) {
            if (toId.isEmpty()) {
                continue;
            }
            Map<String, String> ad = new LinkedHashMap<>();
            ad.put("to_id", toId);
            for (String field : new String[] {"app_id", "name", "short_desc", "icon", "feature"}) {
                ad.put(field, ads.getProperty("ad." + toId + "." + field));
            }
            data.add(ad);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("from_id", ads.getProperty("app." + appId + ".from_id"));
        answer.put("assets_url", assetsUrl);
        answer.put("data", data);
        sendJson(exchange, answer);
    }

    /**
     * Records the click; it is accepted when to_id is one of the apps promoted to from_id.
     */
    private void click(HttpExchange exchange) throws IOException {
        Map<String, String> fields = form(readBody(exchange));
        clicks.add(fields);
        int accepted = 0;
        for (String key : ads.stringPropertyNames()) {
            if (key.startsWith("app.") && key.endsWith(".from_id")
                    && ads.getProperty(key).equals(fields.get("from_id"))) {
                String promotes = ads.getProperty(key.replace(".from_id", ".promotes"), "");
                if (Arrays.asList(promotes.split(",")).contains(fields.get("to_id"))) {
                    accepted = 1;
                }
            }
        }
        sendJson(exchange, Collections.singletonMap("response", accepted));
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        try (InputStream in = exchange.getRequestBody()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Decodes a query string or an application/x-www-form-urlencoded body.
     */
    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void sendJson(HttpExchange exchange, Object answer) throws IOException {
        send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
