package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the app's server: serves stubs/server/data by path ("/api/x" serves api/x.json, the query is
 * ignored) on 127.0.0.1, ${host} in JSON replaced by its base URL. A path may be answered otherwise, or 404.
 */
public class StubServer {

    private static final File DATA = new File("stubs/server/data");

    private final HttpServer server;
    private final Map<String, String> answers = Collections.synchronizedMap(new HashMap<String, String>());

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Answers path with text instead of its file; null answers 404. */
    public void answer(String path, String text) {
        answers.put(path, text);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        File file = new File(DATA, path);
        if (!file.isFile()) {
            file = new File(DATA, path + ".json");
        }
        byte[] body = null;
        if (answers.containsKey(path)) {
            String text = answers.get(path);
            body = text == null ? null : text.getBytes(StandardCharsets.UTF_8);
        } else if (file.isFile()) {
            body = Files.readAllBytes(file.toPath());
            if (file.getName().endsWith(".json")) {
                body = new String(body, StandardCharsets.UTF_8).replace("${host}", url()).getBytes(StandardCharsets.UTF_8);
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }
}
