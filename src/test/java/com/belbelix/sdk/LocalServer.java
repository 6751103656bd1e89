/*
 * Each request is appended to requests before the reply is sent, so take() sees them in arrival
 * order. That includes requests that end in 404.
 */
package com.belbelix.sdk;

import static org.junit.Assert.assertNotNull;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** A loopback HTTP server on an ephemeral port: serves bodies by path (404 otherwise) and records each request's path and query. */
public final class LocalServer implements AutoCloseable {

    public final BlockingQueue<String> requests = new LinkedBlockingQueue<>();
    private final Map<String, byte[]> bodies = new ConcurrentHashMap<>();
    private final HttpServer server;

    public LocalServer() throws IOException {
        // Port 0 lets the system pick a free port, which url() reads back. A backlog of 0 uses the
        // system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            // The lookup uses the path alone, so "/error?code=101" is answered from the body
            // served at "/error".
            final byte[] body = bodies.get(exchange.getRequestURI().getPath());
            // A length of -1 tells HttpExchange that no body follows, which is the 404 case.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            // Closing the response stream ends the exchange, including when nothing was written.
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    public String url(String path) {
        // url("") gives the base with no trailing slash, which inlineVast swaps in for the
        // placeholder host.
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void serve(String path, String body) {
        bodies.put(path, body.getBytes(StandardCharsets.UTF_8));
    }

    /** The example VAST document of stubs/belbelix with its placeholder host pointed at this server. */
    public String inlineVast() throws IOException {
        return new String(Files.readAllBytes(Paths.get("stubs/belbelix/inline.xml")), StandardCharsets.UTF_8)
                .replace("http://ads.example.com", url(""));
    }

    /** The next request, waiting up to five seconds for it. */
    public String take() throws InterruptedException {
        final String request = requests.poll(5, TimeUnit.SECONDS);
        assertNotNull("no request arrived", request);
        return request;
    }

    @Override
    public void close() {
        // A delay of 0 stops the server at once, without waiting for exchanges still running.
        server.stop(0);
    }
}
