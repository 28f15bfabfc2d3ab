// Stand-in for the app's backend (a server that commands the stores' speakers, which is not rebuilt
// here): a small HTTP server on this machine that keeps its state in memory, seeded from a JSON
// file, answers in the app's envelope {error, message, data} and stores what the app sends.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Start it with {@link #shared()}: it listens on a free port of 127.0.0.1 and sets the system
 * property yzl.http, which points every http address the app names at it; it starts the WebSocket
 * stand-in too ({@link #socket}, system property yzl.ws) and the speaker's (SpeakerStandIn, system
 * property yzl.speaker). The seed file is
 * stubs/standin/seed.json, or the file the system property yzl.seed names.
 */
public final class StandIn {

    /** An answer with a non-zero error code, sent as HTTP 200 like every other answer. */
    public static final class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A body that is not the JSON envelope: an image, a page, a file, or a third party's JSON. */
    public static final class Raw {
        final String contentType;
        final byte[] body;

        public Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    public interface Handler {
        /** Returns the data of the envelope, or a Raw body. */
        Object handle(Request request);
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> form;
        public final String authorization;
        public final byte[] body;

        Request(String method, String path, Map<String, String> query, Map<String, String> form, String authorization, byte[] body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.form = form;
            this.authorization = authorization;
            this.body = body;
        }

        /** A form field, or else a query parameter; null when absent. */
        public String param(String name) {
            String value = form.get(name);
            return value != null ? value : query.get(name);
        }

        public int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new Fail(1000, "参数错误");
            }
        }

        /** The form field holding a JSON text (cmdList, bellNoList, _extend_). */
        public JsonElement json(String name) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                throw new Fail(1000, "参数错误");
            }
            return JsonParser.parseString(value);
        }
    }

    public static final Gson GSON = new Gson();
    private static StandIn shared;

    private final HttpServer server;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** The whole state: the seed, then everything the app has sent. */
    public JsonObject state;
    /** Issued SMS codes by phone number, and picture captcha codes by captcha key. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** Sessions: user sign to account name. */
    public final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** The key of the last captcha issued. */
    public volatile String lastCaptchaKey;
    /** The WebSocket stand-in, started with this one; the system property yzl.ws points the app at it. */
    public SocketStandIn socket;

    private StandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        reset();
        AccountApi.install(this);
        MainApi.install(this);
        StatsApi.install(this);
        DeviceApi.install(this);
        AdApi.install(this);
        PointsApi.install(this);
        WeChatStandIn.install(this);
        ContentApi.install(this);
        StoreApi.install(this);
        StaffApi.install(this);
        MessageApi.install(this);
        CdnApi.install(this);
        SuggestApi.install(this);
        AudioApi.install(this);
        socket = SocketStandIn.start(this);
        server.start();
        System.setProperty("yzl.http", url());
        System.setProperty("yzl.ws", socket.url());
        System.setProperty("yzl.speaker", SpeakerStandIn.start(this).address());
    }

    /** The one stand-in of this process, started on first use. */
    public static synchronized StandIn shared() {
        if (shared == null) {
            try {
                shared = new StandIn();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return shared;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Forgets everything the app sent: the state is the seed again. */
    public synchronized void reset() {
        String seed = System.getProperty("yzl.seed", "stubs/standin/seed.json");
        try {
            state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the seed " + seed, e);
        }
        smsCodes.clear();
        captchas.clear();
        sessions.clear();
        lastCaptchaKey = null;
        if (socket != null) {
            socket.reset();
        }
    }

    public void route(String method, String path, Handler handler) {
        routes.put(method + " " + path, handler);
    }

    // ---- accounts and codes ----

    public JsonObject account(String accountOrMobile) {
        for (JsonElement element : state.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (accountOrMobile != null && (accountOrMobile.equals(account.get("account").getAsString())
                    || accountOrMobile.equals(account.get("mobile").getAsString()))) {
                return account;
            }
        }
        return null;
    }

    /** The account of the request's session; an unknown or missing sign is an expired session. */
    public JsonObject user(Request request) {
        String name = request.authorization == null ? null : sessions.get(request.authorization);
        JsonObject account = name == null ? null : account(name);
        if (account == null) {
            throw new Fail(1001, "登录已过期，请重新登录");
        }
        return account;
    }

    /** Ends every session, as an expiry on the server would. */
    public void expireSessions() {
        sessions.clear();
    }

    public String newSession(JsonObject account) {
        String sign = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        sessions.put(sign, account.get("account").getAsString());
        return sign;
    }

    public String issueSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** A code is good once. */
    public void checkSms(String mobile, String code) {
        if (code == null || mobile == null || !code.equals(smsCodes.get(mobile))) {
            throw new Fail(1000, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    public String issueCaptcha(String key) {
        String code = String.format("%04d", random.nextInt(10000));
        captchas.put(key, code);
        lastCaptchaKey = key;
        return code;
    }

    public void checkCaptcha(String key, String code) {
        if (key == null || code == null || !code.equals(captchas.remove(key))) {
            throw new Fail(1000, "图片验证码错误");
        }
    }

    public int nextId() {
        int id = state.has("nextId") ? state.get("nextId").getAsInt() : 1000;
        state.addProperty("nextId", id + 1);
        return id;
    }

    /** A PCM WAV file of 8-bit mono samples at 8 kHz. */
    public static byte[] wav(byte[] samples) {
        ByteArrayOutputStream wav = new ByteArrayOutputStream(44 + samples.length);
        wav.writeBytes("RIFF".getBytes(StandardCharsets.US_ASCII));
        le(wav, 36 + samples.length, 4);
        wav.writeBytes("WAVEfmt ".getBytes(StandardCharsets.US_ASCII));
        le(wav, 16, 4);
        le(wav, 1, 2);
        le(wav, 1, 2);
        le(wav, 8000, 4);
        le(wav, 8000, 4);
        le(wav, 1, 2);
        le(wav, 8, 2);
        wav.writeBytes("data".getBytes(StandardCharsets.US_ASCII));
        le(wav, samples.length, 4);
        wav.writeBytes(samples);
        return wav.toByteArray();
    }

    /** The items of a list of the state that belong to a store (their orgId). */
    java.util.List<JsonObject> ofStore(String list, int orgId) {
        java.util.List<JsonObject> items = new java.util.ArrayList<>();
        for (JsonElement element : array(state, list)) {
            if (element.getAsJsonObject().get("orgId").getAsInt() == orgId) {
                items.add(element.getAsJsonObject());
            }
        }
        return items;
    }

    /** Page {@code page} (from 1) of the items, {@code pageSize} a page, as {list, count, pageCount}; the list holds copies. */
    static JsonObject page(java.util.List<JsonObject> items, int page, int pageSize) {
        int from = (Math.max(1, page) - 1) * pageSize;
        JsonArray list = new JsonArray();
        for (int i = from; i < Math.min(items.size(), from + pageSize); i++) {
            list.add(items.get(i).deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        result.addProperty("count", items.size());
        result.addProperty("pageCount", (items.size() + pageSize - 1) / pageSize);
        return result;
    }

    /** A PNG image as a raw answer. */
    public static Raw png(java.awt.image.BufferedImage image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return new Raw("image/png", out.toByteArray());
    }

    private static void le(ByteArrayOutputStream out, int value, int bytes) {
        for (int i = 0; i < bytes; i++) {
            out.write(value >>> (8 * i));
        }
    }

    public static JsonArray array(JsonObject owner, String name) {
        if (!owner.has(name)) {
            owner.add(name, new JsonArray());
        }
        return owner.getAsJsonArray(name);
    }

    // ---- HTTP ----

    private void serve(HttpExchange exchange) throws IOException {
        byte[] out;
        String contentType = "application/json; charset=utf-8";
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> form = type != null && type.startsWith("application/x-www-form-urlencoded")
                    ? decode(new String(body, StandardCharsets.UTF_8)) : new HashMap<>();
            Request request = new Request(method, path, decode(exchange.getRequestURI().getRawQuery()), form,
                    exchange.getRequestHeaders().getFirst("Authorization"), body);
            Handler handler = routes.get(method + " " + path);
            Object data;
            if (handler == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            synchronized (this) {
                data = handler.handle(request);
            }
            if (data instanceof Raw) {
                contentType = ((Raw) data).contentType;
                out = ((Raw) data).body;
            } else {
                out = envelope(0, "ok", data == null ? new JsonObject() : data);
            }
        } catch (Fail fail) {
            out = envelope(fail.code, fail.getMessage(), new JsonObject());
        } catch (RuntimeException e) {
            out = envelope(1000, "服务器错误", new JsonObject());
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private static byte[] envelope(int error, String message, Object data) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("error", error);
        envelope.put("message", message);
        envelope.put("data", data);
        return GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        for (int n; (n = in.read(chunk)) > 0; ) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toByteArray();
    }

    private static Map<String, String> decode(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null) {
            return values;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }
}
