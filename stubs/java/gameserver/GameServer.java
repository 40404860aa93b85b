package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the game's servers (not rebuilt here): a small local HTTP server on the JDK's
 * HttpServer.
 * - /user/excharge: the channel login exchange. An empty token gets code 1; otherwise code 0 with
 *   a userId derived from channelId and channelUserId, a token derived from the channel token and
 *   ts, and ts in seconds.
 * - /trace/get: takes the logs that MXJni.sendLog sends (route, params), kept in logs.
 * - /res/NAME: serves the file NAME from fileRoot, as the resource and update host.
 */
public class GameServer {
    public final List<String[]> logs = new CopyOnWriteArrayList<String[]>();
    private final HttpServer server;
    private final File fileRoot;

    /**
     * Port 0 takes a free port; getPort() tells which.
     */
    public GameServer(int port, File fileRoot) throws IOException {
        this.fileRoot = fileRoot;
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/user/excharge", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                excharge(exchange);
            }
        });
        server.createContext("/trace/get", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> query = query(exchange);
                answer(exchange, 200, "ok".getBytes("UTF-8"));
                logs.add(new String[] { query.get("route"), query.get("params") });
            }
        });
        server.createContext("/res/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(GameServer.this.fileRoot,
                        exchange.getRequestURI().getPath().substring("/res/".length()));
                if (file.isFile()) {
                    answer(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    answer(exchange, 404, new byte[0]);
                }
            }
        });
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void excharge(HttpExchange exchange) throws IOException {
        Map<String, String> query = query(exchange);
        String token = query.get("token");
        String body;
        if (token == null || token.isEmpty()) {
            body = "{\"code\":1}";
        } else {
            long ts = System.currentTimeMillis() / 1000;
            String userId = sha1(query.get("channelId") + ":" + query.get("channelUserId")).substring(0, 16);
            body = "{\"code\":0,\"userId\":\"" + userId + "\",\"token\":\"" + sha1(userId + ":" + token + ":" + ts)
                    + "\",\"ts\":" + ts + "}";
        }
        answer(exchange, 200, body.getBytes("UTF-8"));
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String sha1(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
