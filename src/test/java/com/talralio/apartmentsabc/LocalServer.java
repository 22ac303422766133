package com.talralio.apartmentsabc;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The backend on this machine for the tests: listens on the port of the system property apiUrls.local (where
 * unnamed.ApiUrls sends every address), records each request and answers the JSON (or the bytes) set for its path ("{}" else).
 */
public class LocalServer implements AutoCloseable {
    /** One recorded request: "METHOD /path?query" and its body. */
    public static class Request {
        public final String line;
        public final String body;

        Request(String line, String body) {
            this.line = line;
            this.body = body;
        }
    }

    public final List<Request> requests = new CopyOnWriteArrayList<>();
    private final Map<String, byte[]> answers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LocalServer() throws IOException {
        URI base = URI.create(System.getProperty("apiUrls.local", "http://127.0.0.1:8089"));
        server = HttpServer.create(new InetSocketAddress(base.getHost(), base.getPort()), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            URI uri = exchange.getRequestURI();
            requests.add(new Request(exchange.getRequestMethod() + " " + uri, body));
            byte[] out = answers.getOrDefault(uri.getPath(), "{}".getBytes(StandardCharsets.UTF_8));
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
    }

    /** Answers the requests to this path (e.g. "/api/user/info") with json. */
    public LocalServer answer(String path, String json) {
        return answer(path, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Answers the requests to this path with these bytes (a picture that the app downloads). */
    public LocalServer answer(String path, byte[] body) {
        answers.put(path, body);
        return this;
    }

    /** Waits up to 5 s for a request whose line contains part; null if none came. */
    public Request await(String part) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            for (Request r : requests) {
                if (r.line.contains(part)) {
                    return r;
                }
            }
            Thread.sleep(50);
        }
        return null;
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
