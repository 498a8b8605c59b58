// Stand-in for the app's server: HTTP on loopback, form-encoded POST endpoints, uploads and file downloads.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * A small working replacement for the app's server. Start it with {@link #start(int)} (port 0 picks
 * a free port) and point the app at {@link #url()} through ServerConfig.setServerUrl. State lives in
 * memory ({@link Store}), seeded from server/seed.json; nothing is sent anywhere.
 */
public class StubServer {

    /** One endpoint: reads the form, changes or reads the store, returns the object to send as JSON. */
    public interface Route {
        Object handle(Call call);
    }

    /** The request as a handler sees it. */
    public static class Call {
        public final String path;
        final Map<String, List<String>> fields;
        final String base;

        Call(String path, Map<String, List<String>> fields, String base) {
            this.path = path;
            this.fields = fields;
            this.base = base;
        }

        /** The first value of a field, or null when it was not sent. */
        public String get(String name) {
            List<String> v = fields.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        /** The value, or "" when not sent. */
        public String text(String name) {
            String v = get(name);
            return v == null ? "" : v.trim();
        }

        public boolean has(String name) {
            return !text(name).isEmpty();
        }

        /** Every value of a repeated field (Retrofit sends a List field as name=a&name=b). */
        public List<String> all(String name) {
            List<String> v = fields.get(name);
            if (v == null) {
                v = fields.get(name + "[]");
            }
            return v == null ? new ArrayList<String>() : v;
        }

        public int integer(String name, int fallback) {
            try {
                return Integer.parseInt(text(name));
            } catch (NumberFormatException e) {
                try {
                    return (int) Double.parseDouble(text(name));
                } catch (NumberFormatException e2) {
                    return fallback;
                }
            }
        }

        public long number(String name, long fallback) {
            try {
                return Long.parseLong(text(name));
            } catch (NumberFormatException e) {
                long t = Store.parseTime(text(name));
                return t == 0 ? fallback : t;
            }
        }

        public double decimal(String name, double fallback) {
            try {
                return Double.parseDouble(text(name));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        /** The address this server was reached at, e.g. "http://127.0.0.1:8310/". */
        public String base() {
            return base;
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final List<String> UPLOAD_DIRS = Arrays.asList("app/", "workListImage/");

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Map<String, Route> routes = new LinkedHashMap<>();

    private StubServer(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.pool = Executors.newFixedThreadPool(4, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }
        });
        new AccountApi(store).register(routes);
        new DeviceApi(store).register(routes);
        new FaultApi(store).register(routes);
        new WorkApi(store).register(routes);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
    }

    /** Starts a server on 127.0.0.1 at the port (0 = any free port), seeded from seed.json. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer server = new StubServer(http, Store.fromSeed());
            http.start();
            log("listening on " + server.url());
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot listen on 127.0.0.1:" + port, e);
        }
    }

    /** "http://127.0.0.1:<port>/", the value for ServerConfig.setServerUrl. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The live data, for tests that want to look at what a screen changed. */
    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Runs the server alone: argument = port (default 8310). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8310;
        final StubServer server = start(port);
        final CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                server.stop();
                stopped.countDown();
            }
        });
        stopped.await();
    }

    static void log(String message) {
        System.out.println("[stub-server] " + message);
        System.out.flush();
    }

    // ---------------------------------------------------------------- HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            String method = ex.getRequestMethod();
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
            byte[] body = readAll(ex.getRequestBody());
            if ("GET".equals(method) || "HEAD".equals(method)) {
                serveFile(ex, path, "HEAD".equals(method));
                return;
            }
            if (!"POST".equals(method)) {
                send(ex, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                upload(ex, path, type, body);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                log("POST /" + path + " -> 404 (no such endpoint)");
                send(ex, 404, "text/plain; charset=utf-8", ("no endpoint /" + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Call call = new Call(path, parseForm(new String(body, StandardCharsets.UTF_8)), base);
            Object reply;
            synchronized (store) {
                reply = route.handle(call);
            }
            String json = GSON.toJson(reply);
            log("POST /" + path + " " + call.fields.keySet() + " -> " + (json.length() > 160 ? json.substring(0, 160) + "..." : json));
            send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            log("error: " + e);
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void serveFile(HttpExchange ex, String path, boolean headOnly) throws IOException {
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(decode(path));
        }
        if (bytes == null) {
            log("GET /" + path + " -> 404");
            send(ex, 404, "text/plain; charset=utf-8", ("no file /" + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        log("GET /" + path + " -> " + bytes.length + " bytes");
        String lower = path.toLowerCase();
        String type = lower.endsWith(".docx") ? "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
                : lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : "application/octet-stream";
        if (headOnly) {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(200, -1);
            return;
        }
        send(ex, 200, type, bytes);
    }

    /** FileUploader: multipart POST to an upload folder, the file in part "file" under its name. */
    private void upload(HttpExchange ex, String path, String contentType, byte[] body) throws IOException {
        String dir = path.endsWith("/") ? path : path + "/";
        if (!UPLOAD_DIRS.contains(dir)) {
            log("upload to /" + path + " -> 404");
            send(ex, 404, "text/plain; charset=utf-8", ("no upload folder /" + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            send(ex, 400, "text/plain; charset=utf-8", "no boundary".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String boundary = contentType.substring(at + 9).replace("\"", "").trim();
        int semi = boundary.indexOf(';');
        if (semi >= 0) {
            boundary = boundary.substring(0, semi);
        }
        List<String> saved = new ArrayList<>();
        for (Part part : parts(body, boundary)) {
            if ("file".equals(part.name) && part.filename != null && !part.filename.isEmpty()) {
                String name = part.filename.substring(part.filename.lastIndexOf('/') + 1);
                synchronized (store) {
                    store.files.put(dir + name, part.data);
                }
                saved.add(dir + name);
            }
        }
        if (saved.isEmpty()) {
            log("upload to /" + path + " without a \"file\" part -> 400");
            send(ex, 400, "text/plain; charset=utf-8", "no file part".getBytes(StandardCharsets.UTF_8));
            return;
        }
        log("upload stored " + saved);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("status", 0);
        reply.put("statusText", "OK");
        List<String> urls = new ArrayList<>();
        String host = ex.getRequestHeaders().getFirst("Host");
        for (String s : saved) {
            urls.add("http://" + (host == null ? "127.0.0.1:" + port() : host) + "/" + s);
        }
        reply.put("data", urls.size() == 1 ? urls.get(0) : urls);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static class Part {
        String name;
        String filename;
        byte[] data;
    }

    private static List<Part> parts(byte[] body, String boundary) {
        List<Part> parts = new ArrayList<>();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int next = indexOf(body, delimiter, headerEnd + 4);
            if (next < 0) {
                break;
            }
            Part part = new Part();
            part.data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    part.name = attribute(line, "name");
                    part.filename = attribute(line, "filename");
                }
            }
            parts.add(part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            String p = piece.trim();
            if (p.startsWith(key + "=")) {
                String v = p.substring(key.length() + 1).trim();
                if (v.startsWith("\"") && v.endsWith("\"") && v.length() >= 2) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static Map<String, List<String>> parseForm(String body) {
        Map<String, List<String>> fields = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) {
            return fields;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            List<String> list = fields.get(key);
            if (list == null) {
                list = new ArrayList<>();
                fields.put(key, list);
            }
            list.add(value);
        }
        return fields;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }
}
