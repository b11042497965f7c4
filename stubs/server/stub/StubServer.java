/*
 * Stand-in for the app's server (https://srv.example/, which is not to be had): a small HTTP server on
 * 127.0.0.1 that answers the twelve endpoints of app.network.ApiService from its own data file
 * (stubs/data/stub-server.json), computing each answer from the request (see StubData), and serves
 * the images and the short media file that data names (see StubFiles). Like the real one it refuses
 * a request without a valid token/expires pair, checked with the native stand-in's key.
 *
 * In tests: StubServer.start() (once per JVM, idempotent) before anything touches ApiClient; it sets
 * the app's base URL setting (system property welvevio.baseUrl) to this server.
 * Alone: mvn -B -o -q test-compile exec:java -Dexec.mainClass=stub.StubServer -Dexec.classpathScope=test
 * [-Dstub.port=PORT] (default 8099).
 */
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

    /** The app's base URL setting, read by ApiClient. */
    public static final String BASE_URL_PROPERTY = "welvevio.baseUrl";
    /** The key stubs/native/key.c returns to BaseHandler.getSecretKeyOne. */
    private static final String KEY = "stand-in-key-016";
    private static final Pattern IMAGE = Pattern.compile("/files/img/([A-Za-z0-9-]+)\\.png");
    private static final Pattern MEDIA = Pattern.compile("/files/media/([0-9a-fA-F-]+)\\.wav");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private static final StubData DATA = StubData.load();
    private static String baseUrl;
    private static volatile CountDownLatch held;
    private static final Semaphore heldArrivals = new Semaphore(0);
    private static final java.util.concurrent.atomic.AtomicInteger failing = new java.util.concurrent.atomic.AtomicInteger();

    private StubServer() {
    }

    /**
     * Starts the server once on a free port of 127.0.0.1, points the app's base URL at it and returns
     * that URL ("http://127.0.0.1:PORT/"). Call it before the app's ApiClient is first used in the JVM.
     */
    public static synchronized String start() {
        if (baseUrl == null) {
            useRetrofitAndroidPlatform();
            baseUrl = serve(0);
        }
        System.setProperty(BASE_URL_PROPERTY, baseUrl);
        return baseUrl;
    }

    public static void main(String[] args) {
        String url = serve(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8099));
        System.out.println("Stand-in server of the app on " + url + " (Ctrl-C stops it)");
    }

    // region { test hooks: a slow server }

    /** From now on API answers wait (at most 30 s) until releaseAnswers(), like a slow server. */
    public static void holdAnswers() {
        heldArrivals.drainPermits();
        held = new CountDownLatch(1);
    }

    /** Waits until a request has reached the server and is being held; false on timeout. */
    public static boolean awaitHeldRequest(long millis) throws InterruptedException {
        return heldArrivals.tryAcquire(millis, TimeUnit.MILLISECONDS);
    }

    /** The next count API requests are answered with HTTP 500, like a failing server. */
    public static void failNextRequests(int count) {
        failing.set(count);
    }

    public static void releaseAnswers() {
        CountDownLatch latch = held;
        held = null;
        if (latch != null) latch.countDown();
    }

    // endregion

    private static String serve(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stub-server");
                thread.setDaemon(true);
                return thread;
            }));
            server.createContext("/", StubServer::handle);
            server.start();
            return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        } catch (IOException e) {
            throw new IllegalStateException("stub server could not start", e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getRawPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("/files/")) {
                serveFile(exchange, path);
                return;
            }
            CountDownLatch latch = held;
            if (latch != null) {
                heldArrivals.release();
                latch.await(30, TimeUnit.SECONDS);
            }
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            try {
                if (failing.getAndUpdate(n -> Math.max(0, n - 1)) > 0) throw new StubData.Refusal(500, "Failing on request");
                if (!tokenValid(exchange.getRequestHeaders())) throw new StubData.Refusal(401, "Missing, wrong or expired token");
                sendJson(exchange, 200, answer(exchange, path, q, base));
            } catch (StubData.Refusal refusal) {
                JsonObject error = new JsonObject();
                error.addProperty("message", refusal.getMessage());
                sendJson(exchange, refusal.code, error);
            } catch (RuntimeException e) {
                JsonObject error = new JsonObject();
                error.addProperty("message", "Bad request: " + e);
                sendJson(exchange, 400, error);
            }
        } catch (InterruptedException | IOException e) {
            // the client went away (a cancelled call): nothing to answer
        } finally {
            exchange.close();
        }
    }

    private static JsonElement answer(HttpExchange exchange, String path, Map<String, String> q, String base)
            throws StubData.Refusal, IOException {
        String language = q.get("language");
        switch (path) {
            case "/api/Home/Latest":
                return DATA.homeLatest(base, number(q.get("AppVersion")), language);
            case "/api/Home/Featured":
                return DATA.homeFeatured(base, number(q.get("AppVersion")), language);
            case "/api/Home/ForYou":
                if (!"POST".equals(exchange.getRequestMethod())) throw new StubData.Refusal(405, "POST expected");
                try (InputStreamReader body = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
                    return DATA.homeForYou(base, new JsonParser().parse(body).getAsJsonObject());
                }
            case "/api/Home/Intro":
                return DATA.intro(base, language);
            case "/api/Category/Main":
                return DATA.categoryMain(base, language);
            case "/api/Category/SeeAll":
                return DATA.seeAll(base, q.get("Id"), q.get("contentType"), language, number(q.get("startCursor")));
            case "/api/Category/SubCategory":
                return DATA.subCategory(base, q.get("Id"), "Category", language);
            case "/api/Category/SubRelated":
                return DATA.subCategory(base, q.get("Id"), "Related", language);
            case "/api/Search":
                return DATA.search(base, q.get("Query"), language);
            case "/api/vod":
                return DATA.vod(base, q.get("VI"));
            case "/api/content/Post":
                return DATA.post(base, q.get("PostId"), language);
            case "/api/content/media":
                return DATA.media(base, q.get("MediaId"), language);
            default:
                throw new StubData.Refusal(404, "No endpoint " + path);
        }
    }

    /** The app's AuthTokenGenerator recipe: Base64(MD5(expires + " " + key)), URL-safe, '=' dropped; not expired. */
    static boolean tokenValid(Headers headers) {
        String token = headers.getFirst("token");
        String expires = headers.getFirst("expires");
        if (token == null || expires == null) return false;
        try {
            if (Long.parseLong(expires) < System.currentTimeMillis() / 1000L) return false;
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((expires + " " + KEY.replace('.', '-')).getBytes(StandardCharsets.UTF_8));
            String expected = Base64.getEncoder().encodeToString(digest)
                    .replace('+', '-').replace('/', '_').replace('=', ' ').trim();
            return expected.equals(token.trim());
        } catch (Exception e) {
            return false;
        }
    }

    private static void serveFile(HttpExchange exchange, String path) throws IOException {
        Matcher image = IMAGE.matcher(path);
        Matcher media = MEDIA.matcher(path);
        byte[] file;
        if (image.matches()) {
            file = StubFiles.png(image.group(1), DATA.categoryTitle(image.group(1)));
            exchange.getResponseHeaders().set("Content-Type", "image/png");
        } else if (media.matches() && DATA.mediaByVodId(media.group(1)) != null) {
            file = StubFiles.wav();
            exchange.getResponseHeaders().set("Content-Type", "audio/wav");
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher r = range == null ? null : RANGE.matcher(range);
        if (r != null && r.matches() && Integer.parseInt(r.group(1)) < file.length) {
            int from = Integer.parseInt(r.group(1));
            int to = r.group(2).isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(r.group(2)), file.length - 1);
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
            send(exchange, 206, java.util.Arrays.copyOfRange(file, from, to + 1));
        } else {
            send(exchange, 200, file);
        }
    }

    private static void sendJson(HttpExchange exchange, int code, JsonElement json) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, code, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    /** An int query value (AppVersion, startCursor); 0 where none is given. */
    private static int number(String value) {
        return value == null ? 0 : Integer.parseInt(value);
    }

    /**
     * Retrofit runs callbacks on the main looper only on its Android platform, which it picks from
     * java.vm.name ("Dalvik" on a device, not under Robolectric). Name the VM so while Retrofit's
     * Platform class initialises in the app's class loader, so responses reach the screens on the
     * main thread as on a device (a test idles the main looper to deliver them).
     */
    private static void useRetrofitAndroidPlatform() {
        ClassLoader loader = StubServer.class.getClassLoader();
        try {
            Class.forName("org.robolectric.RuntimeEnvironment", false, loader);
        } catch (ClassNotFoundException notUnderRobolectric) {
            return;
        }
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, loader);
        } catch (ClassNotFoundException ignored) {
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
