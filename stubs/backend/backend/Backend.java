// Stands in for the app's HTTP JSON backend (api host) and web host: an in-process server on the loopback address.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Server, routing and reply envelope {"code","msg","data"}. Paths under /api/ are API calls, everything
 * else is the web host. uid and token come as headers (query or form as fallback); a missing or bad
 * session answers 101, every other failure code 0 with a Chinese msg.
 */
public final class Backend {

    /** One API call: returns the reply. */
    interface Handler {
        Reply handle(Req r);
    }

    /** Reply envelope; {@code withData=false} leaves "data" out. */
    static final class Reply {
        final int code;
        final String msg;
        final Object data;
        final boolean withData;

        Reply(int code, String msg, Object data, boolean withData) {
            this.code = code;
            this.msg = msg;
            this.data = data;
            this.withData = withData;
        }
    }

    /** A failed call: plain failure (code 0) unless a code is given. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(String msg) {
            this(0, msg);
        }

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One uploaded file part. */
    static final class Part {
        final String filename;
        final String contentType;
        final byte[] bytes;

        Part(String filename, String contentType, byte[] bytes) {
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A parsed request: query, form and multipart fields in one map. */
    static final class Req {
        final String method;
        final String path;
        final Headers headers;
        final Map<String, String> params = new HashMap<>();
        final Map<String, Part> files = new HashMap<>();
        Store.User user;

        Req(String method, String path, Headers headers) {
            this.method = method;
            this.path = path;
            this.headers = headers;
        }

        /** Trimmed parameter, "" when absent. */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p(key));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Header first, then query/form. */
        String auth(String key) {
            String v = headers.getFirst(key);
            return v != null && !v.isEmpty() ? v.trim() : p(key);
        }
    }

    static Reply ok(String msg, Object data) {
        return new Reply(200, msg, data, true);
    }

    static Reply ok(String msg) {
        return new Reply(200, msg, new JSONObject(), true);
    }

    private record Route(Handler handler, boolean open) {
    }

    final Store store;
    private final HttpServer server;
    private final ExecutorService pool;
    private final String base;
    private final Map<String, Route> routes = new HashMap<>();
    private final Web web;
    private final AtomicInteger inFlight = new AtomicInteger();
    private final java.util.Set<String> failNext = java.util.concurrent.ConcurrentHashMap.newKeySet();

    private Backend() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        server = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        String host = loopback instanceof Inet6Address ? "[" + loopback.getHostAddress() + "]" : loopback.getHostAddress();
        base = "http://" + host + ":" + server.getAddress().getPort() + "/";
        store = new Store(base);
        web = new Web(store);
        new Accounts(store).register(this);
        new Cards(store).register(this);
        new Plans(store).register(this);
        new Cloud(store).register(this);
        new Wallet(store).register(this);
        new Agency(store).register(this);
        new Content(store).register(this);
        pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::serve);
    }

    /** A call that needs a session. */
    void route(String path, Handler h) {
        routes.put(path, new Route(h, false));
    }

    /** A call open without a session. */
    void open(String path, Handler h) {
        routes.put(path, new Route(h, true));
    }

    // ---- public API (Launch and tests) ----

    public static Backend start() {
        try {
            Backend b = new Backend();
            b.server.start();
            return b;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    public String apiBaseUrl() {
        return base + "api/";
    }

    public String webBaseUrl() {
        return base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** Requests received and not yet answered. */
    public int inFlight() {
        return inFlight.get();
    }

    /** The last SMS code sent to that phone, or null. */
    public String lastSms(String tel) {
        synchronized (store) {
            return store.lastSms.get(tel);
        }
    }

    /** Operator confirms the agency fee: the tier the user chose in payConfirm, else the VIP tier. */
    public void markPaid(String tel) {
        synchronized (store) {
            store.markPaid(need(tel));
        }
    }

    /** Operator grants a 7-day trial. */
    public void markTrial(String tel) {
        synchronized (store) {
            Store.User u = need(tel);
            u.trialUntil = store.now().plusDays(7);
        }
    }

    /** Operator records a verified real name (no card is created). */
    public void markRealName(String tel, String name, String identity) {
        synchronized (store) {
            Store.User u = need(tel);
            u.state = 1;
            u.name = name;
            u.identity = identity;
        }
    }

    /** Operator sets a member level (-1 ordinary … 7 director). */
    public void setGrade(String tel, int grade) {
        synchronized (store) {
            Store.User u = need(tel);
            u.grade = grade;
            u.upgrade = grade >= 7 ? 0 : u.upgrade;
        }
    }

    /** What Index/check_version answers from now on. */
    public void publishRelease(int versionCode, String versionName, String content, boolean force) {
        synchronized (store) {
            store.release = new Store.Release(versionCode, versionName, content, force);
        }
    }

    /** Credits the user's balance (e.g. to test withdrawal). */
    public void addBalance(String tel, double amount) {
        synchronized (store) {
            Store.User u = need(tel);
            long cents = Math.round(amount * 100);
            u.balance += cents;
            store.addTran(u, "平台奖励", cents, 1);
        }
    }

    /** The feedback texts the user has sent, oldest first. */
    public java.util.List<String> feedbackOf(String tel) {
        synchronized (store) {
            String id = need(tel).id;
            return store.feedback.stream().filter(f -> f[0].equals(id)).map(f -> f[2]).toList();
        }
    }

    /** Where the card's newest plan was made: the prv and city sent with it. */
    public String planRegion(String cardId) {
        synchronized (store) {
            Store.Plan p = store.latestPlan(cardId);
            return p == null ? null : p.prv + "/" + p.city;
        }
    }

    /** The next call to this API path (e.g. "user/mess") gets a server failure reply (code 0). */
    public void failNext(String path) {
        failNext.add(path);
    }

    /** Moves the stand-in's clock on: plan steps and cloud-swipe settlements that fall due run. */
    public void advanceClock(Duration d) {
        synchronized (store) {
            store.offset = store.offset.plus(d);
            store.tick();
        }
    }

    private Store.User need(String tel) {
        Store.User u = store.byTel(tel);
        if (u == null) throw new IllegalArgumentException("no user with phone " + tel);
        return u;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        inFlight.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) {
                api(ex, path.substring(5));
            } else {
                Req r = parse(ex, path);
                Web.Page page;
                synchronized (store) {
                    page = web.serve(r);
                }
                send(ex, page.status, page.contentType, page.body);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", "error".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            inFlight.decrementAndGet();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        Req r = parse(ex, path);
        Reply reply;
        Route route = routes.get(path);
        if (failNext.remove(path)) {
            reply = new Reply(0, "服务器繁忙，请稍后再试", null, false);
        } else if (route == null) {
            reply = new Reply(404, "接口不存在", null, false);
        } else {
            synchronized (store) {
                try {
                    store.tick();
                    r.user = store.session(r.auth("uid"), r.auth("token"));
                    if (!route.open && r.user == null) throw new Fail(101, "登录已失效，请重新登录");
                    reply = route.handler.handle(r);
                } catch (Fail f) {
                    reply = new Reply(f.code, f.getMessage(), null, false);
                }
            }
        }
        JSONObject env = new JSONObject(true);
        env.put("code", reply.code);
        env.put("msg", reply.msg);
        if (reply.withData) env.put("data", reply.data);
        byte[] body = JSON.toJSONString(env, SerializerFeature.WriteMapNullValue,
                SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json; charset=utf-8", body);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Req parse(HttpExchange ex, String path) throws IOException {
        Req r = new Req(ex.getRequestMethod(), path, ex.getRequestHeaders());
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            multipart(r, body, type);
        } else if (body.length > 0) {
            form(r.params, new String(body, StandardCharsets.UTF_8));
        }
        // query values win over body values
        form(r.params, ex.getRequestURI().getRawQuery());
        return r;
    }

    private static void form(Map<String, String> into, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req r, byte[] body, String type) {
        String boundary = null;
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
        }
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next - 2; // CRLF before the next delimiter
            byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
            int headEnd = indexOf(body, crlf2, start);
            if (headEnd > 0 && headEnd < end) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = new byte[Math.max(0, end - (headEnd + 4))];
                System.arraycopy(body, headEnd + 4, content, 0, content.length);
                String disposition = "", ctype = null;
                for (String line : head.split("\r\n")) {
                    String lower = line.toLowerCase();
                    if (lower.startsWith("content-disposition:")) disposition = line.substring(20);
                    if (lower.startsWith("content-type:")) ctype = line.substring(13).trim();
                }
                String name = attr(disposition, "name");
                String filename = attr(disposition, "filename");
                if (name != null) {
                    if (filename != null) r.files.put(name, new Part(filename, ctype, content));
                    else r.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        Map<String, String> found = new LinkedHashMap<>();
        for (String piece : head.split(";")) {
            piece = piece.trim();
            int eq = piece.indexOf('=');
            if (eq > 0) found.put(piece.substring(0, eq).trim().toLowerCase(), piece.substring(eq + 1).trim().replace("\"", ""));
        }
        return found.get(key);
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
