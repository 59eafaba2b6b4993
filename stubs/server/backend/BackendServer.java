package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A stand-in for the app's backend, for the tests and the start: a small HTTP server on 127.0.0.1
 * that answers every ApiService call under /api/ (see {@link Api}) from an in-memory state seeded
 * by stubs/server/seed.json, stores recordings uploaded to /oss/ and serves the files in
 * stubs/server/media/ under /media/.
 */
public final class BackendServer {
    /** The folder holding seed.json and media/; relative to the working directory (the project). */
    static final Path DIR = Paths.get(System.getProperty("backend.dir", "stubs/server"));
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final JsonObject data = new JsonObject();
    private final List<String> log = new ArrayList<>();
    private final Map<String, byte[]> ossFiles = new HashMap<>();
    private final Set<String> ossTokens = new HashSet<>();
    private final Api api = new Api(this);

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::serveApi);
        http.createContext("/oss/", this::serveOss);
        http.createContext("/media/", this::serveMedia);
        http.setExecutor(pool);
        reset();
    }

    /** Starts a server on the given port (0 = any free port) with the seed loaded. */
    public static BackendServer start(int port) {
        try {
            BackendServer server = new BackendServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The live state as a Gson tree; the handlers read and change it. */
    public JsonObject data() {
        return data;
    }

    /** Reloads the seed into data() and forgets uploads, issued upload tokens and the log. */
    public void reset() {
        JsonObject seed;
        try {
            seed = new JsonParser().parse(new String(Files.readAllBytes(DIR.resolve("seed.json")),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        synchronized (this) {
            for (String key : new ArrayList<>(data.keySet())) {
                data.remove(key);
            }
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                data.add(e.getKey(), e.getValue());
            }
            Api.expandBookRule(data);
            ossFiles.clear();
            ossTokens.clear();
        }
        synchronized (log) {
            log.clear();
        }
    }

    /** One line per request so far: "METHOD /path?query body". */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    /** Absolute URL of a path relative to the base URL; absolute URLs and null pass unchanged. */
    String abs(String path) {
        return path == null || path.startsWith("http") ? path : baseUrl() + path;
    }

    /** Issues a security token that allows PUTs to /oss/. */
    synchronized String newOssToken() {
        String token = UUID.randomUUID().toString();
        ossTokens.add(token);
        return token;
    }

    private void serveApi(HttpExchange x) throws IOException {
        String body = new String(readBody(x), StandardCharsets.UTF_8);
        record(x, body);
        String path = x.getRequestURI().getRawPath().substring("/api/".length());
        JsonObject answer = new JsonObject();
        try {
            JsonElement result;
            synchronized (this) {
                result = api.call(x.getRequestMethod(), path, x.getRequestURI().getRawQuery(), body,
                        x.getRequestHeaders().getFirst("TOKEN"));
            }
            envelope(answer, 200, 0, "ok", result);
        } catch (Api.Fail f) {
            envelope(answer, f.code, f.errorCode, f.getMessage(), null);
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope(answer, 500, 1000, "server error: " + e, null);
        }
        send(x, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void envelope(JsonObject o, int code, int errorCode, String message, JsonElement data) {
        o.addProperty("code", code);
        o.addProperty("errorCode", errorCode);
        o.addProperty("message", message);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
    }

    /** PUT /oss/<bucket>/<key> with an issued x-oss-security-token stores the bytes; GET serves them. */
    private void serveOss(HttpExchange x) throws IOException {
        byte[] bytes = readBody(x);
        record(x, bytes.length == 0 ? "" : "<" + bytes.length + " bytes>");
        String key = x.getRequestURI().getPath().substring("/oss/".length());
        byte[] answer;
        synchronized (this) {
            if ("PUT".equals(x.getRequestMethod())) {
                // Only whether the x-oss-security-token header is one of the tokens issued by
                // newOssToken is checked; the request signature that a real object store also
                // verifies is ignored here, so any PUT carrying an issued token is stored.
                if (!ossTokens.contains(x.getRequestHeaders().getFirst("x-oss-security-token"))) {
                    send(x, 403, null, new byte[0]);
                    return;
                }
                ossFiles.put(key, bytes);
                answer = new byte[0];
            } else {
                answer = ossFiles.get(key);
            }
        }
        if (answer == null) {
            send(x, 404, null, new byte[0]);
        } else {
            send(x, 200, contentType(key), answer);
        }
    }

    /** GET /media/<file> serves stubs/server/media/<file>. */
    private void serveMedia(HttpExchange x) throws IOException {
        record(x, "");
        Path media = DIR.resolve("media").toAbsolutePath().normalize();
        Path file = media.resolve(x.getRequestURI().getPath().substring("/media/".length())).normalize();
        if (!file.startsWith(media) || !Files.isRegularFile(file)) {
            send(x, 404, null, new byte[0]);
        } else {
            send(x, 200, contentType(file.toString()), Files.readAllBytes(file));
        }
    }

    private static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (ext) {
            case "png": return "image/png";
            case "wav": return "audio/wav";
            case "mp3": return "audio/mpeg";
            case "aac": return "audio/aac";
            case "mp4": return "video/mp4";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    private void record(HttpExchange x, String body) {
        String line = x.getRequestMethod() + " " + x.getRequestURI().getRawPath()
                + (x.getRequestURI().getRawQuery() == null ? "" : "?" + x.getRequestURI().getRawQuery())
                + (body.isEmpty() ? "" : " " + body);
        synchronized (log) {
            log.add(line);
        }
    }

    private static byte[] readBody(HttpExchange x) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = x.getRequestBody()) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange x, int status, String type, byte[] bytes) throws IOException {
        if (type != null) {
            x.getResponseHeaders().set("Content-Type", type);
        }
        x.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = x.getResponseBody()) {
            out.write(bytes);
        }
    }
}
