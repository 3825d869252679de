/*
 * start binds only to localhost and returns the running server. Both handlers read the files
 * afresh on each request. Names must match word-character patterns before a file is served, so a
 * table, language or image path with other characters gets [] with status 200 or a 404.
 */
package syncserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the maker's sync server, which can't be had: serves a data folder on this machine.
 * GET /index.php?table=T&lang=L answers the rows of FOLDER/T.json (FOLDER/T_L.json for a
 * language other than ""), a JSON array of entries, or [] when there is none; GET
 * /images/T/ID.jpg answers FOLDER/images/T/ID.jpg, or 404.
 * Run: java stubs/syncserver/SyncServer.java PORT FOLDER
 */
public class SyncServer {
    public static HttpServer start(int port, final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/index.php", exchange -> {
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String table = query.getOrDefault("table", "");
            String lang = query.getOrDefault("lang", "");
            File file = new File(folder, table + (lang.isEmpty() ? "" : "_" + lang) + ".json");
            boolean found = table.matches("\\w+") && lang.matches("\\w*") && file.isFile();
            send(exchange, 200, "application/json", found ? Files.readAllBytes(file.toPath()) : "[]".getBytes());
        });
        server.createContext("/images/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/images/".length());
            File file = new File(folder, "images/" + name);
            if (name.matches("\\w+/\\w+\\.jpg") && file.isFile()) {
                send(exchange, 200, "image/jpeg", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes());
            }
        });
        server.start();
        return server;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), new File(args[1]));
        System.out.println("Sync server on http://localhost:" + args[0] + "/index.php serving " + args[1]);
    }
}
