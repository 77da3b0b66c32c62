// Stand-in for Instagram's servers behind posts and stories: a small HTTP server on the loopback
// address that serves from a data folder.
//   java stubs/server/InstaServer.java DATA_DIR PORT
// DATA_DIR/media/<name>         a media file, served as GET /media/<name>
// DATA_DIR/<userId>/posts.txt   GET /users/<userId>/posts?cursor=N: PAGE posts from N and the next cursor ("" after the last)
// DATA_DIR/<userId>/stories.txt GET /users/<userId>/stories: all, only with the account's "sessionid" cookie, else 401
// Each line of a .txt is "id<TAB>media name<TAB>caption"; a user without a folder is 404.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

public final class InstaServer {

    public static final int PAGE = 12;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Paths.get(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving " + args[0] + " on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts serving data on the loopback address; port 0 picks a free one. */
    public static HttpServer start(Path data, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try (exchange) {
                handle(data, exchange);
            }
        });
        server.start();
        return server;
    }

    private static void handle(Path data, HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        if (path.length == 3 && path[1].equals("media") && Files.isRegularFile(data.resolve("media").resolve(path[2]))) {
            send(exchange, 200, Files.readAllBytes(data.resolve("media").resolve(path[2])));
            return;
        }
        if (path.length != 4 || !path[1].equals("users") || !Files.isDirectory(data.resolve(path[2]))
                || !(path[3].equals("posts") || path[3].equals("stories"))) {
            send(exchange, 404, "{\"message\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String cookie = exchange.getRequestHeaders().getFirst("Cookie");
        if (path[3].equals("stories") && (cookie == null || !cookie.matches(".*sessionid=[^;\\s]+.*"))) {
            send(exchange, 401, "{\"message\":\"login required\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Path file = data.resolve(path[2]).resolve(path[3] + ".txt");
        List<String> lines = Files.exists(file) ? Files.readAllLines(file) : Collections.emptyList();
        String query = exchange.getRequestURI().getQuery();
        int from = query != null && query.matches("cursor=\\d+") ? Integer.parseInt(query.substring(7)) : 0;
        int to = path[3].equals("posts") ? Math.min(lines.size(), from + PAGE) : lines.size();
        String media = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/media/";
        StringBuilder json = new StringBuilder("{\"items\":[");
        for (int i = from; i < to; i++) {
            String[] item = lines.get(i).split("\t", 3);
            json.append(i > from ? "," : "").append("{\"id\":\"").append(quote(item[0]))
                    .append("\",\"url\":\"").append(media).append(quote(item[1]))
                    .append("\",\"caption\":\"").append(item.length > 2 ? quote(item[2]) : "")
                    .append("\",\"video\":").append(item[1].endsWith(".mp4")).append('}');
        }
        json.append("],\"next\":\"").append(to < lines.size() ? String.valueOf(to) : "").append("\"}");
        send(exchange, 200, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String quote(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
