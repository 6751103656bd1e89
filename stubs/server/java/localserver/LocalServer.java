/*
 * Stand-in (stubs/server) for the app's web services, which cannot be had here: the dictionary
 * service (/dictionary/), the site's REST service (/drupal), the game service (/game) and the
 * contact-us mail endpoint (/settings/SendEmail/), on 127.0.0.1:8765. Plain JDK HTTP server; the
 * words, lists and settings come from the data files in stubs/server/data, accounts live in memory.
 */
package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public final class LocalServer {

    public static final int PORT = 8765;
    public static final String BASE_URL = "http://127.0.0.1:" + PORT;

    /**
     * Mails the services would have sent (contact us, password reset), newest last. One list per
     * JVM (kept in the system properties), so every class loader that loads this class (a
     * Robolectric sandbox, plain JUnit) sees the mails of the one server that is running.
     */
    @SuppressWarnings("unchecked")
    public static final List<String> outbox = (List<String>) System.getProperties()
            .computeIfAbsent("localserver.outbox", key -> new CopyOnWriteArrayList<String>());

    private static HttpServer server;

    private LocalServer() {
    }

    /** One request: the path below the service prefix split at "/", query, body and headers. */
    static final class Request {
        final HttpExchange exchange;
        final String method;
        final List<String> path;
        final Map<String, String> query = new HashMap<>();
        final String body;

        Request(HttpExchange exchange, String prefix) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            String rest = exchange.getRequestURI().getRawPath().substring(prefix.length());
            path = new ArrayList<>();
            for (String part : rest.split("/")) {
                if (!part.isEmpty()) {
                    path.add(decode(part));
                }
            }
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
                }
            }
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String part(int i) {
            return i < path.size() ? path.get(i) : "";
        }

        JSONObject json() throws Exception {
            return new JSONObject(body.isEmpty() ? "{}" : body);
        }
    }

    static final class Reply {
        final int code;
        final String type;
        final byte[] bytes;

        Reply(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }
    }

    interface Service {
        Reply serve(Request request) throws Exception;
    }

    static Reply json(Object value) {
        return new Reply(200, "application/json; charset=utf-8", value.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Reply text(int code, String value) {
        return new Reply(code, "text/plain; charset=utf-8", value.getBytes(StandardCharsets.UTF_8));
    }

    static Reply notFound() {
        return text(404, "not found");
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    /** The data folder: system property localserver.data, else stubs/server/data below the working directory. */
    static File dataDir() {
        return new File(System.getProperty("localserver.data", "stubs/server/data"));
    }

    static String readData(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir(), name).toPath()), StandardCharsets.UTF_8);
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        String settings = readData("AppSettings.json");
        Dictionary dictionary;
        Site site;
        Game game;
        try {
            dictionary = new Dictionary(readData("words.json"));
            site = new Site(dictionary, new org.json.JSONArray(settings).getJSONObject(0).getInt("Config_favorite_words_limit"));
            game = new Game(readData("lists.json"), dictionary, site);
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException("bad data file in " + dataDir(), e);
        }
        site.game = game;
        HttpServer created;
        try {
            created = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        } catch (BindException e) {
            // Started already by another class loader (a Robolectric sandbox) or process.
            HttpURLConnection probe = (HttpURLConnection) new URL(BASE_URL + "/dictionary/GetAppSettings").openConnection();
            if (probe.getResponseCode() == 200) {
                return;
            }
            throw e;
        }
        mount(created, "/dictionary/", request -> "GetAppSettings".equals(request.part(0))
                ? json(settings) : dictionary.serve(request));
        mount(created, "/drupal", site::serve);
        mount(created, "/game", game::serve);
        mount(created, "/settings/SendEmail", LocalServer::sendEmail);
        created.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "local-server");
            thread.setDaemon(true);
            return thread;
        }));
        created.start();
        server = created;
    }

    private static void mount(HttpServer http, String prefix, Service service) {
        http.createContext(prefix, exchange -> {
            Reply reply;
            try {
                reply = service.serve(new Request(exchange, prefix));
            } catch (Exception e) {
                reply = text(500, e.toString());
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.code, reply.bytes.length == 0 ? -1 : reply.bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.bytes);
            }
        });
    }

    /** Contact us: {"IP","Body","header","MailFrom","MailTo"?}; the mail goes to the outbox. */
    private static Reply sendEmail(Request request) throws Exception {
        if (!"POST".equals(request.method)) {
            return text(405, "POST only");
        }
        JSONObject mail = request.json();
        outbox.add("From: " + mail.optString("MailFrom") + "\nTo: " + mail.optString("MailTo", "support")
                + "\nSubject: " + mail.optString("header") + "\n\n" + mail.optString("Body"));
        return json("true");
    }

    /** A one-colour PNG for the picture of a word (placeholder art: no picture is drawn). */
    static Reply picture(String name) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int colour = 0x404040 | (name.hashCode() & 0xBFBFBF);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return new Reply(200, "image/png", out.toByteArray());
    }

    /** A short silent WAV for the pronunciation of a word (no sound is recorded here). */
    static Reply sound() {
        int samples = 800;
        byte[] wav = new byte[44 + samples];
        byte[] header = ("RIFF____WAVEfmt ").getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(header, 0, wav, 0, header.length);
        int[] ints = {36 + samples, 16, 1 | (1 << 16), 8000, 8000, 1 | (8 << 16)};
        int[] offsets = {4, 16, 20, 24, 28, 32};
        for (int i = 0; i < ints.length; i++) {
            for (int b = 0; b < 4; b++) {
                wav[offsets[i] + b] = (byte) (ints[i] >> (8 * b));
            }
        }
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, wav, 36, 4);
        for (int b = 0; b < 4; b++) {
            wav[40 + b] = (byte) (samples >> (8 * b));
        }
        Arrays.fill(wav, 44, wav.length, (byte) 128);
        return new Reply(200, "audio/wav", wav);
    }

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Local server on " + BASE_URL + " (dictionary/, drupal, game, settings/SendEmail/)");
        Thread.currentThread().join();
    }
}
