package promo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the promo server, on this machine's loopback. It answers the reachability probe on
 * "/" with 200, serves GET /promotions?app=&placement= from a data file (404 for an app and
 * placement it does not hold), and records each POST /clicks?id=&app=&placement= report.
 */
public class PromoServer {
    public final HttpServer server;
    public final JsonArray promotions;
    public final List<Map<String, String>> clicks = new CopyOnWriteArrayList<>();

    public PromoServer(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile)) {
            promotions = new JsonParser().parse(reader).getAsJsonArray();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> answer(exchange, exchange.getRequestURI().getPath().equals("/") ? 200 : 404, "ok"));
        server.createContext("/promotions", exchange -> {
            Map<String, String> query = query(exchange);
            for (JsonElement entry : promotions) {
                JsonObject promotion = entry.getAsJsonObject();
                if (promotion.get("app").getAsString().equals(query.get("app"))
                        && promotion.get("placement").getAsString().equals(query.get("placement"))) {
                    answer(exchange, 200, promotion.toString());
                    return;
                }
            }
            answer(exchange, 404, "{}");
        });
        server.createContext("/clicks", exchange -> {
            clicks.add(query(exchange));
            answer(exchange, 200, "{}");
        });
        server.start();
    }

    /**
     * The base url to point the app's promo.server setting at.
     */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] parts = pair.split("=", 2);
                query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    public static void answer(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
